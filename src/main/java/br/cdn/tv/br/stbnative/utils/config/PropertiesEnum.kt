/*
 * Each constant holds the key string that Config.get reads from the configuration.properties
 * asset.
 */
package br.cdn.tv.br.stbnative.utils.config

/**
 * Enum with all config properties KEYS
 */
enum class PropertiesEnum(val value: String) {
    /**
     * Only key whose asset value Config.get replaces with a non-empty "baseUrl" preference.
     */
    BASE_URL("application.base_url"),
    SHOULD_UPDATE_XML("application.update_xml"),
    SHOULD_AUTO_START("application.autostart"),
    MOCK_BASE_URL("application.mock.base_url"),
    APPLICATION_NAME("application.name"),
    NO_LOGOUT("application.no_logout"),
    PROVIDERS("application.providers"),
    LASTCHAN("application.last_channel")
}
