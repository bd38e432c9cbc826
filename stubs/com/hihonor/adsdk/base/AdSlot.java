// Stand-in for the Honor ad SDK's AdSlot (no registry here serves that SDK): only what the app calls.
package com.hihonor.adsdk.base;

/**
 * Which ad to load.
 */
public class AdSlot {
    private final String slotId;

    private AdSlot(String slotId) {
        this.slotId = slotId;
    }

    public String getSlotId() {
        return slotId;
    }

    public static class Builder {
        private String slotId;

        public Builder setSlotId(String slotId) {
            this.slotId = slotId;
            return this;
        }

        /**
         * The stand-in answers at once, so the timeout is never reached.
         */
        public Builder setTimeOutMillis(int timeOutMillis) {
            return this;
        }

        /**
         * The stand-in has one way of loading, so the load type changes nothing.
         */
        public Builder setLoadType(int loadType) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(slotId);
        }
    }
}
