/*
 * Generated resource holder for xml resources; it declares no fields.
 */
package com.zenralix.attribute;

public final class R$xml {}
