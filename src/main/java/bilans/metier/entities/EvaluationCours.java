/*
 * Adds to a mean and standard deviation the course they concern and two lists of text, plus and
 * moins, gathered for that course. Jackson writes it through the jsonFilterEvaluationCours filter.
 */
package bilans.metier.entities;

import bilans.jpa.entities.Cours;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.util.List;

@JsonFilter("jsonFilterEvaluationCours")
public class EvaluationCours extends Evaluation {
	private Cours			cours;
	private List<String>	plus;
	private List<String>	moins;

	public EvaluationCours(Cours cours, double moyenne, double ecartType, List<String> plus, List<String> moins) {
		super(moyenne, ecartType);
		this.cours = cours;
		this.plus = plus;
		this.moins = moins;
	}

	public Cours getCours() {
		return cours;
	}

	public List<String> getPlus() {
		return plus;
	}

	public List<String> getMoins() {
		return moins;
	}
}
