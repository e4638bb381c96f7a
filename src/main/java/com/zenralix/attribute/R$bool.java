/*
 * Generated resource holder for bool resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$bool {}
