/*
 * Generated resource holder for styleable resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$styleable {}
