package com.bribenex.sdk;

import static org.junit.Assert.assertEquals;

import com.alsalin.sdk.account.utils.HQUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/**
 * Language: setSDKLanguage changes getCurrentLanguage() and the `language` that every account request
 * carries (HQUtils.initParam, mapped through hq_sdk_language_config.json); null goes back to the system's.
 */
public class LanguageTest extends SdkHostTest {

    @Test
    public void sdkLanguageSetsWhatRequestsCarryAndNullGoesBackToTheSystems() {
        RuntimeEnvironment.setQualifiers("fr-rFR");
        SDK sdk = SDK.getInstance();
        assertEquals(Locale.FRANCE, sdk.getCurrentLanguage());
        assertEquals("fr_FR", HQUtils.initParam().get("language"));

        sdk.setSDKLanguage(Locale.JAPAN);
        assertEquals(Locale.JAPAN, sdk.getCurrentLanguage());
        assertEquals("ja_JP", HQUtils.initParam().get("language"));
        // Chinese of Taiwan or Hong Kong is zh_TW whatever the table says for "zh".
        sdk.setSDKLanguage(new Locale("zh", "HK"));
        assertEquals("zh_TW", HQUtils.initParam().get("language"));

        sdk.setSDKLanguage(null);
        assertEquals(Locale.FRANCE, sdk.getCurrentLanguage());
        assertEquals("fr_FR", HQUtils.initParam().get("language"));
    }
}
