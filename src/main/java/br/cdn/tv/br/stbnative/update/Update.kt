/*
 * Maps an update XML element with version and url children. strict = false ignores other elements,
 * and absent fields stay null.
 */
package br.cdn.tv.br.stbnative.update

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "update", strict = false)
data class Update @JvmOverloads constructor(
    @field:Element(name = "version")
    @param:Element(name = "version")
    val version: Int? = null,
    @field:Element(name = "url")
    @param:Element(name = "url")
    val url: String? = null,
)
