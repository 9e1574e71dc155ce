/*
 * Starts the full application context from AppConfig and checks against the configured database
 * that resetting then refilling it yields exactly two formations, Form0 then Form1, in that order.
 * The test writes to that database, replacing whatever it held.
 */
package bilans.webjson.boot;

import static org.junit.Assert.assertEquals;

import bilans.jpa.entities.Formation;
import bilans.metier.service.IMetier;
import bilans.webjson.config.AppConfig;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;

// la configuration lancée par Boot, sur la base dbbilans
@RunWith(SpringRunner.class)
@SpringBootTest(classes = AppConfig.class)
public class BootTest {

	@Autowired
	private IMetier metier;

	@Test
	public void fillDatabase() {
		// Cleaning first keeps the count at two, whatever earlier runs left behind.
		metier.cleanDatabase();
		metier.fillDatabase();
		List<Formation> formations = metier.getAllShortFormations();
		assertEquals(2, formations.size());
		assertEquals("Form0", formations.get(0).getNom());
		assertEquals("Form1", formations.get(1).getNom());
	}
}
