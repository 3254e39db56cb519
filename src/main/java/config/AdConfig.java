package config;

/**
 * One ad's settings from the online config; -1 marks a value that is not set.
 */
public class AdConfig {
    public int feedSwitch = -1;
    public int delaySeconds = -1;
    public int showChance = -1;
    public int closeMode = -1;
    public int switchValue = -1;
    public int modeValue = -1;
    public String adUnitId;
}
