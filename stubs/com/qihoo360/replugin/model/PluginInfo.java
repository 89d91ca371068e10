// Stand-in for the RePlugin host library (com.qihoo360.replugin), which no registry serves here:
// what is known of an installed plugin.
package com.qihoo360.replugin.model;

public class PluginInfo {
    private final String name;

    public PluginInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
