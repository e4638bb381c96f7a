/*
 * Models an outcome as either a Success holding data or an Error holding an exception, where
 * equality and hashing go by the held value rather than by identity.
 */
package com.lorvavel.vitiaz.weather.function.api

/**
 * The covariant parameter lets Error, typed as Result2<Nothing>, be used wherever any Result2<T>
 * is expected.
 */
sealed class Result2<out R> {
    class Success<out T>(val data: T) : Result2<T>(){
        override fun toString(): String {
            return "Success(data=$data)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false

            if (data != other.data) return false

            return true
        }

        override fun hashCode(): Int {
            // A null payload hashes to 0, which matches equals treating two Success(null) values
            // as equal.
            return data?.hashCode() ?: 0
        }
    }
    class Error(val exception: Exception) : Result2<Nothing>(){
        override fun toString(): String {
            return "Error(exception=$exception)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            if (exception != other.exception) return false

            return true
        }

        override fun hashCode(): Int {
            return exception.hashCode()
        }
    }

    override fun toString(): String {
        return when(this){
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
        }
    }
}
