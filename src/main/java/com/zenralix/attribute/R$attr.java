/*
 * Generated resource holder for attr resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$attr {}
