/*
 * Result object for a whole formation. It holds the formation, the per-course evaluations, and the
 * mean and standard deviation kept by the Evaluation parent. Jackson writes it through the
 * jsonFilterEvaluationFormation filter.
 */
package bilans.metier.entities;

import bilans.jpa.entities.Formation;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.util.List;

@JsonFilter("jsonFilterEvaluationFormation")
public class EvaluationFormation extends Evaluation {
	private Formation 				formation;
	private List<EvaluationCours> 	evaluations;

	public EvaluationFormation() {
	}

	/**
	 * Metier passes -1 for both figures when no course with nonzero ECTS has any bilan.
	 */
	public EvaluationFormation(Formation formation, double moyenne, double ecartType, List<EvaluationCours> evaluations) {
		super(moyenne, ecartType);
		this.formation = formation;
		this.evaluations = evaluations;
	}

	public List<EvaluationCours> getEvaluations() {
		return evaluations;
	}

	public void setEvaluations(List<EvaluationCours> evaluations) {
		this.evaluations = evaluations;
	}

	public Formation getFormation() {
		return formation;
	}

	public void setFormation(Formation formation) {
		this.formation = formation;
	}
}
