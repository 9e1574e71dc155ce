/*
 * Service contract between callers and the data layer. It covers course and formation evaluations,
 * login lookups, listing and single-record reads, saving and deleting bilans, and resetting and
 * seeding the database. Metier implements it mostly by forwarding to IDao.
 */
package bilans.metier.service;

import bilans.jpa.entities.Bilan;
import bilans.jpa.entities.Cours;
import bilans.jpa.entities.Formation;
import bilans.jpa.entities.Module;
import bilans.jpa.entities.Utilisateur;
import bilans.metier.entities.EvaluationCours;
import bilans.metier.entities.EvaluationFormation;

import java.util.List;

public interface IMetier {
	/**
	 * In Metier, an unknown id throws MetierException instead of returning null, and a known
	 * course or formation with no bilans yields a mean and deviation of -1.
	 */
	EvaluationCours getEvaluationsByCoursId(Long coursId);
	EvaluationFormation getEvaluationsByFormationId(Long formationId);
	/**
	 * Both credential lookups throw MetierException when no user matches, so callers never receive
	 * null.
	 */
	Utilisateur getLongUtilisateurByCredentials(String login, String password);
	Utilisateur getShortUtilisateurByCredentials(String login, String password);
	List<Formation> getAllShortFormations();
	List<Formation> getShortFormationsByUtilisateurId(Long utilisateurId);
	List<Module> getShortModulesByFormationId(Long formationId);
	List<Cours> getShortCoursByModuleId(Long moduleId);
	List<Cours> getShortCoursByFormationId(Long formationId);
	List<Utilisateur> getShortUtilisateursByFormationId(Long formationId, Utilisateur.UtilisateurType utilisateurType);
	Bilan saveBilan(Bilan bilan);
	void deleteBilan(Long bilanId);
	List<Bilan> getShortBilansByFormationId(Long formationId);
	List<Bilan> getShortBilansByCoursId(Long coursId);
	List<Bilan> getShortBilansByEtudiantIdByFormationId(Long etudiantId, Long formationId);
	List<Bilan> getShortBilansByEtudiantId(Long etudiantId);
	Utilisateur getLongUtilisateurById(Long utilisateurId);
	Formation getLongFormationById(Long formationId);
	Cours getLongCoursById(Long coursId);
	Module getLongModuleById(Long moduleId);
	Bilan getLongBilanById(Long bilanId);
	Formation getShortFormationByName(String name);
	void cleanDatabase();
	void fillDatabase();
}
