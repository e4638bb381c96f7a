/*
 * Generated resource holder for integer resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$integer {}
