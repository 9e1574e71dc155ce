/*
 * Drives the controller through MockMvc inside the full AppConfig context, with no HTTP server.
 * Before each test the database is cleaned and refilled through the service's own URLs, then the
 * ids of Form0, its student, its first module and that module's first course are looked up the
 * same way, because generated ids change on every refill. The tests then check the JSON replies
 * against the fill data and the codes returned by the error handler. Small helpers build the GET
 * and POST requests and pull ids out of replies by JSON path.
 */
package bilans.webjson.service;

import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import bilans.webjson.config.AppConfig;

import com.jayway.jsonpath.JsonPath;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

// les URL du service sur les données de /fillDatabase
@RunWith(SpringRunner.class)
@SpringBootTest(classes = AppConfig.class)
public class BilansControllerTest {

	@Autowired
	private WebApplicationContext	context;
	private MockMvc					mvc;
	// Form0, son étudiant, son premier module et le premier cours de celui-ci (note 0, 5 ECTS)
	private long					formationId;
	private long					etudiantId;
	private long					moduleId;
	private long					coursId;

	@Before
	public void fillDatabase() throws Exception {
		// Rebuilt before each test from the shared web context.
		mvc = MockMvcBuilders.webAppContextSetup(context).build();
		lire("/cleanDatabase");
		lire("/fillDatabase");
		formationId = id("/getShortFormationByName/Form0", "$.id");
		// The fill data gives this student the same login and password; credentials returns the
		// raw result, so an error reply shows up here as a missing id.
		etudiantId = ((Number) JsonPath.read(credentials("/getShortUtilisateurByCredentials", "Form0-Etudiant", "Form0-Etudiant").andReturn()
				.getResponse().getContentAsString(), "$.id")).longValue();
		// $[0] takes the first module in reply order, Form0-Module0 in the fill data; coursId is
		// likewise the first course of that module.
		moduleId = id("/getShortModulesByFormationId/" + formationId, "$[0].id");
		coursId = id("/getShortCoursByModuleId/" + moduleId, "$[0].id");
	}

	@Test
	public void credentials() throws Exception {
		// le mot de passe est dans le corps de la requête, pas dans l'URL
		credentials("/getShortUtilisateurByCredentials", "Form0-Prof", "Form0-Prof").andExpect(status().isOk())
				.andExpect(jsonPath("$.role").value("PROF")).andExpect(jsonPath("$.formation").doesNotExist());
		credentials("/getLongUtilisateurByCredentials", "Form0-Prof", "Form0-Prof").andExpect(status().isOk())
				.andExpect(jsonPath("$.formation.nom").value("Form0"));
		// A wrong password and an unknown login give different business codes, 166 and 156, both
		// under HTTP 500.
		credentials("/getShortUtilisateurByCredentials", "Form0-Prof", "x").andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.code").value(166));
		credentials("/getLongUtilisateurByCredentials", "x", "Form0-Prof").andExpect(status().isInternalServerError())
				.andExpect(jsonPath("$.code").value(156));
	}

	@Test
	public void formations() throws Exception {
		ok("/getAllShortFormations").andExpect(jsonPath("$[*].nom", contains("Form0", "Form1")));
		ok("/getShortFormationsByUtilisateurId/" + etudiantId).andExpect(jsonPath("$[*].nom", contains("Form0")));
		// Form0 has three modules, the third holding two courses, and two users.
		ok("/getLongFormationById/" + formationId).andExpect(jsonPath("$.modules.length()").value(3))
				.andExpect(jsonPath("$.modules[2].cours.length()").value(2)).andExpect(jsonPath("$.utilisateurs.length()").value(2));
	}

	@Test
	public void modules() throws Exception {
		ok("/getShortModulesByFormationId/" + formationId).andExpect(jsonPath("$[*].nom", contains("Form0-Module0", "Form0-Module1", "Form0-Module2")));
		ok("/getLongModuleById/" + moduleId).andExpect(jsonPath("$.formation.nom").value("Form0"))
				.andExpect(jsonPath("$.cours[*].nom", contains("Form0-Module0-Cours0", "Form0-Module0-Cours1")));
	}

	@Test
	public void cours() throws Exception {
		// Courses alternate 5 and 10 ECTS, which sets the weights of the formation evaluation
		// below.
		ok("/getShortCoursByModuleId/" + moduleId).andExpect(jsonPath("$[*].ects", contains(5, 10)));
		// Six courses: three modules of two each.
		ok("/getShortCoursByFormationId/" + formationId).andExpect(jsonPath("$.length()").value(6));
		ok("/getLongCoursById/" + coursId).andExpect(jsonPath("$.module.formation.nom").value("Form0"));
	}

	@Test
	public void utilisateurs() throws Exception {
		ok("/getShortUtilisateursByFormationId/" + formationId + "/ALL").andExpect(jsonPath("$[*].role", contains("ETUDIANT", "PROF")));
		ok("/getShortUtilisateursByFormationId/" + formationId + "/ETUDIANT").andExpect(jsonPath("$[*].login", contains("Form0-Etudiant")));
		ok("/getShortUtilisateursByFormationId/" + formationId + "/PROF").andExpect(jsonPath("$[*].login", contains("Form0-Prof")));
		ok("/getLongUtilisateurById/" + etudiantId).andExpect(jsonPath("$.formation.nom").value("Form0"));
	}

	@Test
	public void saveReadDeleteBilan() throws Exception {
		long bilanId = ((Number) JsonPath.read(saveBilan(12, coursId).andExpect(status().isOk())
				.andExpect(jsonPath("$.cours.nom").value("Form0-Module0-Cours0")).andExpect(jsonPath("$.utilisateur.login").value("Form0-Etudiant"))
				.andReturn().getResponse().getContentAsString(), "$.id")).longValue();
		ok("/getLongBilanById/" + bilanId).andExpect(jsonPath("$.note").value(12)).andExpect(jsonPath("$.plus").value("clair"));
		lire("/deleteBilan/" + bilanId);
		// A deleted bilan is not an error: the lookup answers 200 with the JSON literal null.
		ok("/getLongBilanById/" + bilanId).andExpect(content().string("null"));
		// un cours qui n'existe pas
		saveBilan(12, coursId + 1000).andExpect(status().isInternalServerError()).andExpect(jsonPath("$.exceptions").isNotEmpty());
	}

	@Test
	public void bilans() throws Exception {
		ok("/getShortBilansByFormationId/" + formationId).andExpect(jsonPath("$.length()").value(6));
		// The fill data gives this course a single bilan whose plus text is 000.
		ok("/getShortBilansByCoursId/" + coursId).andExpect(jsonPath("$[*].plus", contains("000")));
		// The student's notes over the six courses of Form0, in reply order.
		ok("/getShortBilansByEtudiantId/" + etudiantId).andExpect(jsonPath("$[*].note", contains(0, 3, 2, 5, 4, 7)));
		long formation1Id = id("/getShortFormationByName/Form1", "$.id");
		// The student has no bilan in Form1, so the reply is an empty list rather than an error.
		ok("/getShortBilansByEtudiantIdByFormationId/" + etudiantId + "/" + formation1Id).andExpect(jsonPath("$.length()").value(0));
	}

	@Test
	public void evaluationCours() throws Exception {
		// Adds note 8 beside the fill's note 0: mean (0 + 8) / 2 = 4 and deviation sqrt((16 + 16)
		// / 2) = 4, so the expected 4.0 is a deviation divided by the count, not by the count
		// minus one.
		saveBilan(8, coursId).andExpect(status().isOk());
		// notes 0 et 8
		ok("/getEvaluationsByCoursId/" + coursId).andExpect(jsonPath("$.moyenne").value(4.0)).andExpect(jsonPath("$.ecartType").value(4.0))
				.andExpect(jsonPath("$.plus", contains("000", "clair"))).andExpect(jsonPath("$.moins", contains("000", "rapide")));
		// An unknown course id gives business code 104.
		erreur("/getEvaluationsByCoursId/" + (coursId + 1000), 104);
	}

	@Test
	public void evaluationFormation() throws Exception {
		// moyennes 0, 3, 2, 5, 4, 7 pour 5, 10, 5, 10, 5, 10 ECTS
		ok("/getEvaluationsByFormationId/" + formationId).andExpect(jsonPath("$.moyenne").value(4.0))
				.andExpect(jsonPath("$.formation.nom").value("Form0")).andExpect(jsonPath("$.evaluations.length()").value(6));
		// The 4.0 above is the ECTS-weighted mean: (0*5 + 3*10 + 2*5 + 5*10 + 4*5 + 7*10) / 45 =
		// 180 / 45. An unknown formation id gives code 105.
		erreur("/getEvaluationsByFormationId/" + (formationId + 1000), 105);
		// le cours de 5 ECTS sans bilan n'entre pas dans la moyenne : 180 / 40
		lire("/deleteBilan/" + id("/getShortBilansByCoursId/" + coursId, "$[0].id"));
		// With its only bilan deleted, the first course reports a mean of -1.0, which the
		// formation mean leaves out, as 4.5 = 180 / 40 shows.
		ok("/getEvaluationsByFormationId/" + formationId).andExpect(jsonPath("$.moyenne").value(4.5))
				.andExpect(jsonPath("$.evaluations[0].moyenne").value(-1.0));
	}

	/**
	 * Performs a GET and asserts status 200, returning the actions so callers can chain more
	 * expectations.
	 */
	private ResultActions ok(String url) throws Exception {
		return mvc.perform(get(url)).andExpect(status().isOk());
	}

	/**
	 * Also used for URLs whose reply is ignored, so a failing reset or delete still fails the
	 * test.
	 */
	private String lire(String url) throws Exception {
		return ok(url).andReturn().getResponse().getContentAsString();
	}

	private long id(String url, String path) throws Exception {
		// JsonPath gives an Integer or a Long depending on the value, hence the cast to Number
		// before longValue.
		return ((Number) JsonPath.read(lire(url), path)).longValue();
	}

	private void erreur(String url, int code) throws Exception {
		mvc.perform(get(url)).andExpect(status().isInternalServerError()).andExpect(jsonPath("$.code").value(code));
	}

	private ResultActions credentials(String url, String login, String password) throws Exception {
		// Builds the JSON body by hand with only login and password set, the only fields the
		// controller reads.
		String utilisateur = String.format("{\"login\":\"%s\",\"password\":\"%s\"}", login, password);
		return mvc.perform(post(url).contentType(MediaType.APPLICATION_JSON).content(utilisateur));
	}

	private ResultActions saveBilan(int note, long coursId) throws Exception {
		// Always posts for the Form0 student with plus clair and moins rapide; the course is given
		// by id, and an unknown one makes the save fail with a 500.
		String bilan = String.format("{\"note\":%d,\"plus\":\"clair\",\"moins\":\"rapide\",\"coursId\":%d,\"utilisateurId\":%d}", note, coursId, etudiantId);
		return mvc.perform(post("/saveBilan").contentType(MediaType.APPLICATION_JSON).content(bilan));
	}
}
