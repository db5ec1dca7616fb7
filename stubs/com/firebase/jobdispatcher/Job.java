/*
 * Stand-in for JobDispatcher's Job (see FirebaseJobDispatcher): what the builder was given.
 */
package com.firebase.jobdispatcher;

public class Job implements JobParameters {
    private final String tag;
    private final Class<? extends JobService> service;
    final boolean replaceCurrent;
    final int lifetime;
    final boolean recurring;
    final JobTrigger trigger;
    final RetryStrategy retryStrategy;
    /** Constraint flags as passed: 1 unmetered network, 2 any network, 4 charging, 8 idle. */
    final int[] constraints;

    private Job(Builder builder) {
        tag = builder.tag;
        service = builder.service;
        replaceCurrent = builder.replaceCurrent;
        lifetime = builder.lifetime;
        recurring = builder.recurring;
        trigger = builder.trigger;
        retryStrategy = builder.retryStrategy;
        constraints = builder.constraints;
    }

    @Override
    public String getTag() {
        return tag;
    }

    public Class<? extends JobService> getService() {
        return service;
    }

    public static class Builder {
        private String tag;
        private Class<? extends JobService> service;
        private boolean replaceCurrent;
        private int lifetime;
        private boolean recurring;
        private JobTrigger trigger;
        private RetryStrategy retryStrategy;
        private int[] constraints = new int[0];

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setLifetime(int lifetime) {
            this.lifetime = lifetime;
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            this.recurring = recurring;
            return this;
        }

        public Builder setTrigger(JobTrigger trigger) {
            this.trigger = trigger;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            this.retryStrategy = retryStrategy;
            return this;
        }

        public Builder setConstraints(int... constraints) {
            this.constraints = constraints;
            return this;
        }

        /**
         * This stub builds without validation. The library's builder checks the job when building
         * and throws when it is invalid.
         */
        public Job build() {
            return new Job(this);
        }
    }
}
