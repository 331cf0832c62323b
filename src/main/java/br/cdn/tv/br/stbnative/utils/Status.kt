/*
 * The two outcomes a utils Resource can report: success or error.
 */
package br.cdn.tv.br.stbnative.utils

enum class Status {

   SUCCESS,
    ERROR

}
