/*
 * Generated resource holder for animator resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$animator {}
