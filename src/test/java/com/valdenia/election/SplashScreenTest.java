/*
 * Checks the splash screen: on a first start it copies the database only after its delay and then
 * opens Activation, and it shows the member and ward names.
 */
package com.valdenia.election;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.valdenia.election.activation.Activation;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import vithhal.sahkari.R;

public class SplashScreenTest extends AppTest {

	@Test
	public void firstStartCopiesTheDatabaseThenOpensActivation() {
		// Deleting the copied database makes this run a first start.
		RuntimeEnvironment.getApplication().getDatabasePath("election.db").delete();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Right after setup the ward line is still empty and no database exists, so the copy
		// belongs to the delayed step.
		assertEquals("", ((TextView) splash.findViewById(R.id.assembleyName)).getText().toString());
		assertFalse(RuntimeEnvironment.getApplication().getDatabasePath("election.db").exists());

		// Advancing the main looper by three seconds runs the splash delay; the test relies on
		// that delay being no longer.
		shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
		assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("election.db").exists());
		assertTrue(splash.isFinishing());
		opened(splash, Activation.class);
	}

	@Test
	public void showsTheMemberAndWard() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("संगीता देशमुख", ((TextView) splash.findViewById(R.id.candidateName)).getText().toString());
		assertEquals("( हवेली विधानसभा )", ((TextView) splash.findViewById(R.id.assembleyName)).getText().toString());
	}
}
