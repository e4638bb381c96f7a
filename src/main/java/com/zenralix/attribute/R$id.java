/*
 * Generated resource holder for id resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$id {}
