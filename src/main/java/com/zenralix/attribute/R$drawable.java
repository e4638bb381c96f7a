/*
 * Generated resource holder for drawable resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$drawable {}
