/*
 * Generated resource holder for anim resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$anim {}
