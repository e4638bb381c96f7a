package app.init;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Resources;

/**
 * Configuration read from the string resources "p_appid", "p_provider_auth",
 * "p_sync_provider_auth" and "p_sync_account_type".
 */
public final class AppConfig {
    public String syncAuthority;
    public String accountType;
    public int appIdHash;
    public String accountName;
    public ProviderAuth providerAuth;
    public int envCode;
    public int fallbackValue;
    public boolean isValid;
    public boolean hasAccount;

    /**
     * Throws if any of the four strings is missing, so a returned config always has isValid and
     * hasAccount true; envCode and fallbackValue stay 0.
     */
    public static AppConfig fromApplication(Application app) {
        AppConfig config = new AppConfig();
        Resources resources = app.getResources();
        @SuppressLint("DiscouragedApi")
        int auth_id = resources.getIdentifier("p_appid", "string", app.getPackageName());
        @SuppressLint("DiscouragedApi")
        int provider = resources.getIdentifier("p_provider_auth", "string", app.getPackageName());
        @SuppressLint("DiscouragedApi")
        int authority = resources.getIdentifier("p_sync_provider_auth", "string", app.getPackageName());
        @SuppressLint("DiscouragedApi")
        int account_type = resources.getIdentifier("p_sync_account_type", "string", app.getPackageName());

        if (auth_id != 0 && provider != 0 && authority != 0 && account_type != 0) {
            String authKey = app.getString(auth_id);
            String providerAuthority = app.getString(provider);
            String syncAuthority = app.getString(authority);
            String accountType = app.getString(account_type);
            config.providerAuth = new ProviderAuth(providerAuthority);
            // Account name comes from the app id string combined with the "_account" suffix.
            config.accountName = androidx.appcompat.view.a_2.e(authKey, "_account");
            config.accountType = accountType;
            config.syncAuthority = syncAuthority;
            config.hasAccount = true;
            // String.hashCode depends only on the characters, so the value is the same in every
            // process and run.
            config.appIdHash = authKey.hashCode();
            config.isValid = true;
        } else {
            throw new RuntimeException("required strings are not defined in string.xml");
        }
        return config;
    }

    public static final class ProviderAuth {
        public final String authority;

        public ProviderAuth(String authority) {
            this.authority = authority;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ProviderAuth that = (ProviderAuth) o;

            // Equality and hash depend only on authority; a null authority fails here and in
            // hashCode.
            return authority.equals(that.authority);
        }

        @Override
        public final int hashCode() {
            int result = 0;
            // Starting from 0, this equals authority.hashCode(), consistent with equals.
            result = 31 * result + authority.hashCode();
            return result;
        }
    }
}
