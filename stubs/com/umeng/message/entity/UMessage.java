/* Stand-in for the unserved Umeng push SDK (com.umeng.message.entity): a push message as plain public fields; written from this project's calls. */
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {

    public String custom;
    public String title;
    public String text;
    public Map<String, String> extra = new HashMap<String, String>();
    public int builder_id;
}
