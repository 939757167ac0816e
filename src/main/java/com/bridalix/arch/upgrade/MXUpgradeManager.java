/*
 * A volatile static instance slot plus checking and downloader-setup flags.
 */
package com.bridalix.arch.upgrade;

public class MXUpgradeManager {

    public static volatile MXUpgradeManager instance;

    public boolean checking = false;

    public boolean isDownloaderSetup = false;

}
