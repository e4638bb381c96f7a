/*
 * Empty final class in the app package, with no fields or methods.
 */
package com.lorvavel.vitiaz.weather;

public final class R$color {
}
