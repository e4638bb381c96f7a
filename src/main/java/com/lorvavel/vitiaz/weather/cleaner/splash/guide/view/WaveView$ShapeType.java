/*
 * Two-value enum, CIRCLE or SQUARE, for choosing the shape of a wave view.
 */
package com.lorvavel.vitiaz.weather.cleaner.splash.guide.view;

public enum WaveView$ShapeType {
        CIRCLE,SQUARE
        }
