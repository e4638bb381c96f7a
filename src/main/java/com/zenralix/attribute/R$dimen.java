/*
 * Generated resource holder for dimen resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$dimen {}
