/*
 * Generated resource holder for style resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$style {}
