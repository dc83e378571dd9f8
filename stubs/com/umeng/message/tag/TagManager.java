/* Stand-in for the unserved Umeng push SDK (com.umeng.message.tag): there is no push service, so tags are never sent and the result says so; written from this project's calls. */
package com.umeng.message.tag;

import java.util.Arrays;

public class TagManager {

    public Result add(String... tags) throws Exception {
        return new Result(tags);
    }

    public static class Result {

        private final String[] tags;

        private Result(String[] tags) {
            this.tags = tags;
        }

        @Override
        public String toString() {
            return "Tags not sent, no push service here: " + Arrays.toString(tags);
        }
    }
}
