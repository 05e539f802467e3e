package com.mellatec.downloaderfortiktokvideo.merapaisads;

/**
 * Stand-in. The app hides its server addresses as encoded strings; this class decodes none of
 * them. It hands back the address of the ad-settings stand-in (stubs/server) from the system
 * property "vitoria.settings.url", and the given string as it is while that is unset.
 */
public class encrpted {

    public String decrypted(String encoded) {
        return System.getProperty("vitoria.settings.url", encoded);
    }
}
