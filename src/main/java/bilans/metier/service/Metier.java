/*
 * Business service over IDao: most methods forward a call unchanged, while the two evaluation
 * methods and the two credential lookups add checks and computation. getEvaluationsByCoursId
 * reduces a course's bilans to a mean, a population standard deviation, and the lists of positive
 * and negative remarks. getEvaluationsByFormationId calls it once per course in the formation and
 * averages the course means weighted by ECTS. Failures surface as MetierException carrying a
 * numeric code and this class's simple name.
 */
package bilans.metier.service;

import bilans.dao.service.IDao;
import bilans.jpa.entities.Bilan;
import bilans.jpa.entities.Cours;
import bilans.jpa.entities.Formation;
import bilans.jpa.entities.Module;
import bilans.jpa.entities.Utilisateur;
import bilans.metier.entities.EvaluationCours;
import bilans.metier.entities.EvaluationFormation;
import bilans.metier.infrastructure.MetierException;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Metier implements IMetier {

	/**
	 * Spring injects this after construction, so it is null inside the constructor and in
	 * instances created with new.
	 */
	@Autowired
	private IDao							dao;
	/**
	 * Passed to every MetierException so the recorded trace points at the first frame from
	 * Metier.java.
	 */
	private String							simpleClassName			= this.getClass().getSimpleName();

	public Metier() {
	}

	@Override
	public EvaluationCours getEvaluationsByCoursId(Long coursId) {
		Cours cours = this.dao.getLongCoursById(coursId);
		if (cours == null) {
			throw new MetierException(104, new RuntimeException(String.format("Le cours de clé [%s] n'existe pas", coursId)), this.simpleClassName);
		}
		double s1 = 0;
		double s2 = 0;
		double n = 0;
		// -1 marks a course with no bilans; the formation evaluation relies on this value to skip
		// the course.
		double moyenne = -1d;
		double ecartType = -1d;
		List<String> plus = new ArrayList<>();
		List<String> moins = new ArrayList<>();
		// Sums the notes and the squared notes in one pass, and appends the remarks in list order,
		// nulls included.
		for (Bilan bilan : this.dao.getShortBilansByCoursId(coursId)) {
			double note = bilan.getNote();
			s1 += note;
			s2 += note * note;
			n++;
			plus.add(bilan.getPlus());
			moins.add(bilan.getMoins());
		}
		// Guards the division when the course has no bilans. Example: notes 10 and 14 give s1 =
		// 24, s2 = 296, n = 2, a mean of 12 and a deviation of sqrt(148 - 144) = 2.
		if (n != 0d) {
			moyenne = s1 / n;
			ecartType = Math.sqrt(s2 / n - moyenne * moyenne);
		}
		return new EvaluationCours(cours, moyenne, ecartType, plus, moins);
	}

	@Override
	public EvaluationFormation getEvaluationsByFormationId(Long formationId) {
		Formation formation = this.dao.getLongFormationById(formationId);
		if (formation == null) {
			throw new MetierException(105, new RuntimeException(String.format("La formation de clé [%s] n'existe pas", formationId)), this.simpleClassName);
		}
		List<EvaluationCours> evaluations = new ArrayList<>();
		double s1 = 0;
		int totalEcts = 0;
		double moyenne = -1d;
		double ecartType = -1d;
		// moyenne des cours pondérée par leurs ECTS
		for (Cours cours : this.dao.getShortCoursByFormationId(formationId)) {
			// Re-fetches each course by id through getEvaluationsByCoursId, which throws code 104
			// if the course is absent.
			EvaluationCours evaluationCours = this.getEvaluationsByCoursId(cours.getId());
			evaluations.add(evaluationCours);
			int ects = cours.getEcts();
			double note = evaluationCours.getMoyenne();
			// un cours sans bilan (moyenne -1) n'entre pas dans la moyenne
			if (note == -1d) {
				continue;
			}
			// Example: a 6-ECTS course with mean 12 and a 3-ECTS course with mean 15 give s1 =
			// 117, totalEcts = 9 and a mean of 13.
			s1 += note * ects;
			totalEcts += ects;
		}
		// If no course contributes, or every contributing course has 0 ECTS, both figures stay -1;
		// otherwise the deviation is set to 0 rather than computed.
		if (totalEcts != 0) {
			moyenne = s1 / totalEcts;
			ecartType = 0d;
		}
		return new EvaluationFormation(formation, moyenne, ecartType, evaluations);
	}

	@Override
	public Utilisateur getLongUtilisateurByCredentials(String login, String password) {
		Utilisateur utilisateur = this.dao.getLongUtilisateurByCredentials(login, password);
		if (utilisateur == null) {
			throw new MetierException(156, new RuntimeException(String.format("L'utilisateur [%s] n'a pas été reconnu", login)), this.simpleClassName);
		}
		return utilisateur;
	}

	@Override
	public Utilisateur getShortUtilisateurByCredentials(String login, String password) {
		Utilisateur utilisateur = this.dao.getShortUtilisateurByCredentials(login, password);
		if (utilisateur == null) {
			throw new MetierException(166, new RuntimeException(String.format("L'utilisateur [%s] n'a pas été reconnu", login)), this.simpleClassName);
		}
		return utilisateur;
	}

	@Override
	public List<Formation> getAllShortFormations() {
		return this.dao.getAllShortFormations();
	}

	@Override
	public List<Module> getShortModulesByFormationId(Long formationId) {
		return this.dao.getShortModulesByFormationId(formationId);
	}

	@Override
	public List<Cours> getShortCoursByModuleId(Long moduleId) {
		return this.dao.getShortCoursByModuleId(moduleId);
	}

	@Override
	public List<Cours> getShortCoursByFormationId(Long formationId) {
		return this.dao.getShortCoursByFormationId(formationId);
	}

	@Override
	public List<Utilisateur> getShortUtilisateursByFormationId(Long formationId, Utilisateur.UtilisateurType utilisateurType) {
		return this.dao.getShortUtilisateursByFormationId(formationId, utilisateurType);
	}

	@Override
	public Bilan saveBilan(Bilan bilan) {
		return this.dao.saveBilan(bilan);
	}

	@Override
	public List<Bilan> getShortBilansByFormationId(Long formationId) {
		return this.dao.getShortBilansByFormationId(formationId);
	}

	@Override
	public List<Bilan> getShortBilansByCoursId(Long coursId) {
		return dao.getShortBilansByCoursId(coursId);
	}

	@Override
	public Utilisateur getLongUtilisateurById(Long utilisateurId) {
		// Unlike the evaluation methods, these single-record reads return whatever the DAO
		// returns, with no null check.
		return this.dao.getLongUtilisateurById(utilisateurId);
	}

	@Override
	public Formation getLongFormationById(Long formationId) {
		return this.dao.getLongFormationById(formationId);
	}

	@Override
	public Cours getLongCoursById(Long coursId) {
		return this.dao.getLongCoursById(coursId);
	}

	@Override
	public Module getLongModuleById(Long moduleId) {
		return this.dao.getLongModuleById(moduleId);
	}

	@Override
	public Bilan getLongBilanById(Long bilanId) {
		return this.dao.getLongBilanById(bilanId);
	}

	@Override
	public void cleanDatabase() {
		this.dao.cleanDatabase();
	}

	@Override
	public void fillDatabase() {
		this.dao.fillDatabase();
	}

	@Override
	public List<Formation> getShortFormationsByUtilisateurId(Long utilisateurId) {
		return this.dao.getShortFormationsByUtilisateurId(utilisateurId);
	}

	@Override
	public List<Bilan> getShortBilansByEtudiantIdByFormationId(Long etudiantId, Long formationId) {
		return this.dao.getShortBilansByEtudiantIdByFormationId(etudiantId, formationId);
	}

	@Override
	public List<Bilan> getShortBilansByEtudiantId(Long etudiantId) {
		return this.dao.getShortBilansByEtudiantId(etudiantId);
	}

	@Override
	public Formation getShortFormationByName(String name) {
		return this.dao.getShortFormationByName(name);
	}

	@Override
	public void deleteBilan(Long bilanId) {
		this.dao.deleteBilan(bilanId);
	}
}
