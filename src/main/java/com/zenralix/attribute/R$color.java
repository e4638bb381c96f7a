/*
 * Generated resource holder for color resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$color {}
