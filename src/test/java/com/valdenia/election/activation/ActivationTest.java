/*
 * Tests the activation gate and member registration. An app already marked activated skips
 * straight to home. The licence server started by startStubs answers FALSE to every request, so
 * activation must fail and keep the stored flag FALSE. A registration is saved only once every
 * field is filled, after which Activation opens.
 */
package com.valdenia.election.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.valdenia.election.AppTest;
import com.valdenia.election.MainActivity;
import com.valdenia.election.registration.MemberRegistration;
import com.valdenia.election.searchvoter.VoterDao;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import vithhal.sahkari.R;

public class ActivationTest extends AppTest {

	@Test
	public void activatedAppOpensHome() {
		// Marking the app activated through the DAO before the activity is built makes Activation
		// forward to MainActivity and finish at once.
		new VoterDao(RuntimeEnvironment.getApplication()).activateApp("device", "9822000000");
		Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
		assertTrue(activation.isFinishing());
		opened(activation, MainActivity.class);
	}

	@Test
	public void licenceServerRefusesAndAppStaysNotActivated() throws Exception {
		Activation activation = Robolectric.buildActivity(Activation.class).setup().get();
		String activate = activation.getString(R.string.label_activate);
		// press finds the button by its text; with the mobile field still empty, the press only
		// gets the enter-mobile toast.
		press(activation.getWindow().getDecorView(), activate);
		assertEquals(activation.getString(R.string.msg_enter_mobile_no), ShadowToast.getTextOfLatestToast());

		((EditText) activation.findViewById(R.id.mobileNo)).setText("9822000000");
		// The servers run in a separate process; destroy and waitFor in finally end it even if the
		// press throws, so no server outlives the test.
		Process stubs = startStubs();
		try {
			press(activation.getWindow().getDecorView(), activate);
		} finally {
			stubs.destroy();
			stubs.waitFor();
		}
		assertEquals(activation.getString(R.string.msg_activation_failed), ShadowToast.getTextOfLatestToast());
		// After a refusal the user stays on Activation: nothing is started and the activation row
		// still says FALSE.
		assertNull(shadowOf(activation).getNextStartedActivity());
		assertEquals("FALSE", query("select activated from activation"));
	}

	@Test
	public void registrationSavesTheUserThenOpensActivation() {
		MemberRegistration registration = Robolectric.buildActivity(MemberRegistration.class).setup().get();
		String register = registration.getString(R.string.label_register);
		((EditText) registration.findViewById(R.id.name)).setText("Asha Kale");
		((EditText) registration.findViewById(R.id.number)).setText("9822000009");
		// The email is still empty, so the press is refused and the registration table stays
		// empty.
		press(registration.getWindow().getDecorView(), register);
		assertEquals(registration.getString(R.string.msg_fill_all_fields), ShadowToast.getTextOfLatestToast());
		assertEquals("", query("select name from registration"));

		((EditText) registration.findViewById(R.id.emailId)).setText("asha@example.org");
		press(registration.getWindow().getDecorView(), register);
		// With all three fields set, exactly one row is stored, with status 1, and Activation
		// opens next.
		assertEquals("Asha Kale|9822000009|asha@example.org|1",
				query("select name||'|'||number||'|'||emailId||'|'||status from registration"));
		opened(registration, Activation.class);
	}
}
