/*
 * Generated resource holder for plurals resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$plurals {}
