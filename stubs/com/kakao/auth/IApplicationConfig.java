// Stand-in for the old login SDK's com.kakao.auth.IApplicationConfig (not served by any registry here).
package com.kakao.auth;

import android.content.Context;

public interface IApplicationConfig {
    Context getApplicationContext();
}
