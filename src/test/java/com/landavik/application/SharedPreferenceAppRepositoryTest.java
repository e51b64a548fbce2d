package com.landavik.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedPreferenceAppRepositoryTest {

  @Test
  public void keepsCredentialsAndDeviceIdAcrossInstances() {
    Context context = RuntimeEnvironment.getApplication();
    SharedPreferenceAppRepository first = new SharedPreferenceAppRepository(context);
    String deviceId = first.getUniqueDeviceId();
    first.updateUserCredentials(BasicCredentials.create("ann@example.com", "secret"));

    SharedPreferenceAppRepository second = new SharedPreferenceAppRepository(context);
    UserCredentials credentials = second.getUserCredentials();

    assertNotNull(deviceId);
    assertEquals(deviceId, second.getUniqueDeviceId());
    assertEquals("ann@example.com", credentials.getUsername());
    assertEquals("secret", credentials.getPassword());
  }
}
