package com.melnedor.activity.comment;

import android.comment.lib.XConf;
import android.comment.lib.imageloader.ILoader;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.melnedor.activity.net.API;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * App-wide settings of the Kotlin screens: image options, the API client (Http) and the stored
 * session (SP).
 * Written in Java with static fields and static getters side by side, because Kotlin callers use
 * both Configs.Http.api and Configs.Http.getApi(), and Java callers go through INSTANCE.
 */
public final class Configs {
    public static final Configs INSTANCE = new Configs();

    /** Image options for content pictures and for avatars. */
    public static final ILoader.Options option = new ILoader.Options(XConf.IL_LOADING_RES, XConf.IL_ERROR_RES);
    /**
     * Same placeholders as option, but its own instance.
     */
    public static final ILoader.Options avatar = new ILoader.Options(XConf.IL_LOADING_RES, XConf.IL_ERROR_RES);

    private Configs() {
    }

    public static ILoader.Options getOption() {
        return option;
    }

    /**
     * Retrofit client of net.API (Gson bodies, RxJava2 Flowables over OkHttp). The server is read
     * once, when this class is first used, from the system property "melnedor.api.url". Every
     * request carries the stored login token in the header "token" (empty when logged out).
     */
    public static final class Http {
        public static final Http INSTANCE = new Http();

        /**
         * Built once, on first use of Http. The interceptor reads the token per request, so the
         * client never has to be rebuilt after a login or logout.
         */
        public static final API api = createApi();

        private Http() {
        }

        public static API getApi() {
            return api;
        }

        /** A new, empty parameter map for one request. */
        public static ArrayMap<String, Object> params() {
            return new ArrayMap<>();
        }

        private static API createApi() {
            // Retrofit rejects a base URL without a trailing "/", so a value set in the property
            // must end in one.
            String baseUrl = System.getProperty("melnedor.api.url", "https://media.example/");
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @NonNull
                        @Override
                        public Response intercept(@NonNull Chain chain) throws IOException {
                            // header() replaces any "token" header an API method set itself. An
                            // empty token is still sent.
                            return chain.proceed(chain.request().newBuilder()
                                    .header("token", (String) SP.get("token", ""))
                                    .build());
                        }
                    })
                    .build();
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(API.class);
        }
    }

    /**
     * The app's SharedPreferences file "configs": the login token ("token"), "invite_code",
     * "head_image" and "head_logo" (top images of the home, video and square pages) and any other
     * key a screen stores. The static fields needsLogin and headImage mirror the file and are
     * refreshed after every put and clear.
     * needsLogin()/needsLogin are true while no token is stored: every gate but one opens the
     * "需登录后查看" dialog when it is true.
     */
    public static final class SP {
        public static final SP INSTANCE = new SP();

        /**
         * Every stored key lives in this file, the login token too, so renaming it loses the
         * session.
         */
        private static final String NAME = "configs";

        /**
         * The defaults (logged out, no head image) hold until refresh can read the file.
         */
        public static boolean needsLogin = true;
        public static String headImage = "";

        static {
            // Fills the mirrors when SP is first touched, if XConf already has a context.
            refresh();
        }

        private SP() {
        }

        private static SharedPreferences prefs() {
            return XConf.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }

        /**
         * The type of def picks the stored type (String, Integer, Boolean, Long, Float); def is
         * returned when the key is absent.
         */
        public static Object get(String key, Object def) {
            SharedPreferences sp = prefs();
            // A key stored with another type than def makes SharedPreferences throw
            // ClassCastException.
            if (def instanceof Integer) {
                return sp.getInt(key, (Integer) def);
            } else if (def instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) def);
            } else if (def instanceof Long) {
                return sp.getLong(key, (Long) def);
            } else if (def instanceof Float) {
                return sp.getFloat(key, (Float) def);
            }
            // Any other def, e.g. a Double, is read as a String through its toString. A null def
            // gives null for an absent key.
            return sp.getString(key, def == null ? null : def.toString());
        }

        public static void put(String key, Object value) {
            SharedPreferences.Editor editor = prefs().edit();
            if (value instanceof Integer) {
                editor.putInt(key, (Integer) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (Boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (Float) value);
            } else {
                // A null value stores no string: SharedPreferences treats putString with null as
                // removing the key.
                editor.putString(key, value == null ? null : value.toString());
            }
            // apply writes to disk later, but the in-memory map already holds the change, so
            // refresh below reads the new value.
            editor.apply();
            refresh();
        }

        public static void clear() {
            prefs().edit().clear().apply();
            refresh();
        }

        /** True while no login token is stored, i.e. the user still has to log in. */
        public static boolean needsLogin() {
            // A token stored as an empty string counts as logged out too.
            return TextUtils.isEmpty((String) get("token", ""));
        }

        public static String getHeadImage() {
            return (String) get("head_image", "");
        }

        public static String getHeadLogo() {
            return (String) get("head_logo", "");
        }

        /** Before XConf.init there is no file to read; the fields keep their defaults then. */
        private static void refresh() {
            if (XConf.getContext() == null) {
                return;
            }
            needsLogin = needsLogin();
            headImage = getHeadImage();
        }
    }
}
