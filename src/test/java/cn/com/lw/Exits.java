/*
 * Runs a step under a SecurityManager that allows everything except exit, recording each exit
 * status and throwing. The previous manager is always restored afterwards. A SecurityException
 * with no exit recorded is rethrown, and the recorded statuses come back in call order.
 */
package cn.com.lw;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

/** Runs a step with System.exit recorded and refused, so the test JVM lives on. */
final class Exits {
	private Exits() {
	}

	static List<Integer> during(Runnable step) {
		final List<Integer> exits = new ArrayList<Integer>();
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				exits.add(status);
				throw new SecurityException("exit " + status);
			}
		});
		try {
			step.run();
		} catch (SecurityException e) {
			if (exits.isEmpty()) {
				throw e;
			}
		} finally {
			System.setSecurityManager(previous);
		}
		return exits;
	}
}
