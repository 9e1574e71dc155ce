/*
 * Exposes the business layer as a JSON web service. Every data handler returns text that is
 * already serialized, so Spring sends that string as is under the class's produces type instead of
 * converting an object itself. Short and long mappers differ in which related objects their
 * filters let through; the tests see a short user without its formation and a long one with it.
 * deleteBilan, cleanDatabase and fillDatabase return nothing and answer with an empty body. Any
 * exception thrown while a handler runs, including a serialization or path conversion error, goes
 * to erreur, which turns it into an HTTP 500 reply.
 */
package bilans.webjson.service;

import bilans.jdbc.infrastructure.UncheckedException;
import bilans.jpa.entities.Bilan;
import bilans.jpa.entities.Utilisateur;
import bilans.metier.service.IMetier;
import bilans.webjson.infrastructure.ServerException;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/* Les URL du service : chacune appelle la méthode de même nom de IMetier
   et écrit son résultat avec le mapper JSON de WebConfig qui lui correspond */
@RestController
@RequestMapping(produces = "application/json; charset=UTF-8")
public class BilansController {

	/**
	 * Sole entry into the business layer; each handler delegates all its work to one method of it.
	 */
	@Autowired
	private IMetier			metier;

	// mappers de WebConfig, injectés par leur nom
	@Autowired
	private ObjectMapper	jsonMapper;
	@Autowired
	private ObjectMapper	jsonMapperShortFormation;
	@Autowired
	private ObjectMapper	jsonMapperLongFormation;
	@Autowired
	private ObjectMapper	jsonMapperShortModule;
	@Autowired
	private ObjectMapper	jsonMapperLongModule;
	@Autowired
	private ObjectMapper	jsonMapperShortCours;
	@Autowired
	private ObjectMapper	jsonMapperLongCours;
	@Autowired
	private ObjectMapper	jsonMapperShortUtilisateur;
	@Autowired
	private ObjectMapper	jsonMapperLongUtilisateur;
	@Autowired
	private ObjectMapper	jsonMapperShortBilan;
	@Autowired
	private ObjectMapper	jsonMapperLongBilan;
	@Autowired
	private ObjectMapper	jsonMapperEvaluationCours;
	@Autowired
	private ObjectMapper	jsonMapperEvaluationFormation;

	/**
	 * Computed once per controller instance and passed to each ServerException built in erreur.
	 */
	private String			simpleClassName	= this.getClass().getSimpleName();

	// formations_________________________________________________________________

	@GetMapping("/getAllShortFormations")
	public String getAllShortFormations() throws JsonProcessingException {
		// Each listing URL uses the short mapper of its type, and each lookup of a single object
		// by id or credentials uses the long one.
		return jsonMapperShortFormation.writeValueAsString(metier.getAllShortFormations());
	}

	@GetMapping("/getShortFormationsByUtilisateurId/{utilisateurId}")
	public String getShortFormationsByUtilisateurId(@PathVariable Long utilisateurId) throws JsonProcessingException {
		return jsonMapperShortFormation.writeValueAsString(metier.getShortFormationsByUtilisateurId(utilisateurId));
	}

	@GetMapping("/getShortFormationByName/{name}")
	public String getShortFormationByName(@PathVariable String name) throws JsonProcessingException {
		return jsonMapperShortFormation.writeValueAsString(metier.getShortFormationByName(name));
	}

	@GetMapping("/getLongFormationById/{formationId}")
	public String getLongFormationById(@PathVariable Long formationId) throws JsonProcessingException {
		return jsonMapperLongFormation.writeValueAsString(metier.getLongFormationById(formationId));
	}

	// modules et cours___________________________________________________________

	@GetMapping("/getShortModulesByFormationId/{formationId}")
	public String getShortModulesByFormationId(@PathVariable Long formationId) throws JsonProcessingException {
		return jsonMapperShortModule.writeValueAsString(metier.getShortModulesByFormationId(formationId));
	}

	@GetMapping("/getLongModuleById/{moduleId}")
	public String getLongModuleById(@PathVariable Long moduleId) throws JsonProcessingException {
		return jsonMapperLongModule.writeValueAsString(metier.getLongModuleById(moduleId));
	}

	@GetMapping("/getShortCoursByModuleId/{moduleId}")
	public String getShortCoursByModuleId(@PathVariable Long moduleId) throws JsonProcessingException {
		return jsonMapperShortCours.writeValueAsString(metier.getShortCoursByModuleId(moduleId));
	}

	@GetMapping("/getShortCoursByFormationId/{formationId}")
	public String getShortCoursByFormationId(@PathVariable Long formationId) throws JsonProcessingException {
		return jsonMapperShortCours.writeValueAsString(metier.getShortCoursByFormationId(formationId));
	}

	@GetMapping("/getLongCoursById/{coursId}")
	public String getLongCoursById(@PathVariable Long coursId) throws JsonProcessingException {
		return jsonMapperLongCours.writeValueAsString(metier.getLongCoursById(coursId));
	}

	// utilisateurs_______________________________________________________________

	@GetMapping("/getShortUtilisateursByFormationId/{formationId}/{utilisateurType}")
	public String getShortUtilisateursByFormationId(@PathVariable Long formationId, @PathVariable Utilisateur.UtilisateurType utilisateurType)
			throws JsonProcessingException {
		return jsonMapperShortUtilisateur.writeValueAsString(metier.getShortUtilisateursByFormationId(formationId, utilisateurType));
	}

	@PostMapping("/getShortUtilisateurByCredentials")
	public String getShortUtilisateurByCredentials(@RequestBody Utilisateur utilisateur) throws JsonProcessingException {
		// The body is read as a Utilisateur, but only its login and password are passed on, so any
		// other field sent is ignored.
		return jsonMapperShortUtilisateur.writeValueAsString(metier.getShortUtilisateurByCredentials(utilisateur.getLogin(), utilisateur.getPassword()));
	}

	@PostMapping("/getLongUtilisateurByCredentials")
	public String getLongUtilisateurByCredentials(@RequestBody Utilisateur utilisateur) throws JsonProcessingException {
		return jsonMapperLongUtilisateur.writeValueAsString(metier.getLongUtilisateurByCredentials(utilisateur.getLogin(), utilisateur.getPassword()));
	}

	@GetMapping("/getLongUtilisateurById/{utilisateurId}")
	public String getLongUtilisateurById(@PathVariable Long utilisateurId) throws JsonProcessingException {
		return jsonMapperLongUtilisateur.writeValueAsString(metier.getLongUtilisateurById(utilisateurId));
	}

	// bilans_____________________________________________________________________

	@PostMapping("/saveBilan")
	public String saveBilan(@RequestBody Bilan bilan) throws JsonProcessingException {
		// The saved bilan is written with the long mapper, so the reply carries its generated id
		// together with its course and user; the tests read the new id from this reply.
		return jsonMapperLongBilan.writeValueAsString(metier.saveBilan(bilan));
	}

	@GetMapping("/getLongBilanById/{bilanId}")
	public String getLongBilanById(@PathVariable Long bilanId) throws JsonProcessingException {
		return jsonMapperLongBilan.writeValueAsString(metier.getLongBilanById(bilanId));
	}

	/**
	 * Answers 200 with an empty body when the business call returns normally.
	 */
	@GetMapping("/deleteBilan/{bilanId}")
	public void deleteBilan(@PathVariable Long bilanId) {
		metier.deleteBilan(bilanId);
	}

	@GetMapping("/getShortBilansByFormationId/{formationId}")
	public String getShortBilansByFormationId(@PathVariable Long formationId) throws JsonProcessingException {
		return jsonMapperShortBilan.writeValueAsString(metier.getShortBilansByFormationId(formationId));
	}

	@GetMapping("/getShortBilansByCoursId/{coursId}")
	public String getShortBilansByCoursId(@PathVariable Long coursId) throws JsonProcessingException {
		return jsonMapperShortBilan.writeValueAsString(metier.getShortBilansByCoursId(coursId));
	}

	@GetMapping("/getShortBilansByEtudiantId/{etudiantId}")
	public String getShortBilansByEtudiantId(@PathVariable Long etudiantId) throws JsonProcessingException {
		return jsonMapperShortBilan.writeValueAsString(metier.getShortBilansByEtudiantId(etudiantId));
	}

	@GetMapping("/getShortBilansByEtudiantIdByFormationId/{etudiantId}/{formationId}")
	public String getShortBilansByEtudiantIdByFormationId(@PathVariable Long etudiantId, @PathVariable Long formationId)
			throws JsonProcessingException {
		return jsonMapperShortBilan.writeValueAsString(metier.getShortBilansByEtudiantIdByFormationId(etudiantId, formationId));
	}

	// évaluations________________________________________________________________

	@GetMapping("/getEvaluationsByCoursId/{coursId}")
	public String getEvaluationsByCoursId(@PathVariable Long coursId) throws JsonProcessingException {
		return jsonMapperEvaluationCours.writeValueAsString(metier.getEvaluationsByCoursId(coursId));
	}

	@GetMapping("/getEvaluationsByFormationId/{formationId}")
	public String getEvaluationsByFormationId(@PathVariable Long formationId) throws JsonProcessingException {
		// Uses a mapper distinct from the course one because the result has another shape: an
		// overall mean, the formation and a list of course evaluations, as the tests read them.
		return jsonMapperEvaluationFormation.writeValueAsString(metier.getEvaluationsByFormationId(formationId));
	}

	// base de données____________________________________________________________

	@GetMapping("/cleanDatabase")
	public void cleanDatabase() {
		// GET routes that change the database; the tests call cleanDatabase then fillDatabase to
		// reset it to the sample data.
		metier.cleanDatabase();
	}

	@GetMapping("/fillDatabase")
	public void fillDatabase() {
		metier.fillDatabase();
	}

	// erreurs : le code et la chaîne des messages de l'exception, en JSON
	@ExceptionHandler(Exception.class)
	@ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
	public String erreur(Exception e) throws JsonProcessingException {
		// An UncheckedException keeps its own code, which is how the tests see 104, 105, 156 and
		// 166; anything else is wrapped in a ServerException with code 300. Whatever the code, the
		// status is 500. For example, ETUDIANTX as a user type fails conversion and comes back as
		// code 300.
		UncheckedException exception = e instanceof UncheckedException ? (UncheckedException) e : new ServerException(300, e, simpleClassName);
		// LinkedHashMap keeps code before exceptions in the written JSON.
		Map<String, Object> reponse = new LinkedHashMap<>();
		reponse.put("code", exception.getCode());
		reponse.put("exceptions", exception.getExceptions());
		return jsonMapper.writeValueAsString(reponse);
	}
}
