/*
 * One guide entry: a program's title with its start and stop times.
 */
package br.cdn.tv.br.stbnative.channel.data

import androidx.annotation.Keep

import java.util.Date

@Keep
data class Program(val start: Date, val stop: Date, val title: String)
