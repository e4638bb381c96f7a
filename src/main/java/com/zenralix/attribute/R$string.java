/*
 * Generated resource holder for string resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$string {}
