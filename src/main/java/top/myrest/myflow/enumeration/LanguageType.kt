/*
 * Supported languages with their hreflang tags; ZH_CN and ZH_TW count as Chinese.
 */
package top.myrest.myflow.enumeration

enum class LanguageType(private val hrefLang: String) {
    EN_US("en-US"),
    ZH_CN("zh-CN"),
    ZH_TW("zh-TW");

    fun isChinese() = this == ZH_CN || this == ZH_TW

    fun toHrefLang() = hrefLang
}
