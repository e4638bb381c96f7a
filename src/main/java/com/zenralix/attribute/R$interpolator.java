/*
 * Generated resource holder for interpolator resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$interpolator {}
