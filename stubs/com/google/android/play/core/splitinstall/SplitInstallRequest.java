// Stand-in for Play Core split install (the host has no Play Store to install from): a requested module installs at once.
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequest {
    final List<String> modules;

    private SplitInstallRequest(List<String> modules) {
        this.modules = modules;
    }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder {
        private final List<String> modules = new ArrayList<>();

        public Builder addModule(String name) {
            modules.add(name);
            return this;
        }

        public SplitInstallRequest build() { return new SplitInstallRequest(modules); }
    }
}
