/*
 * Generated resource holder for layout resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$layout {}
