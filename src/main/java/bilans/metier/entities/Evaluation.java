/*
 * Holds a mean and a standard deviation, fixed by the constructor and read back through getters.
 */
package bilans.metier.entities;

public class Evaluation {
	private double	moyenne;
	private double	ecartType;

	public Evaluation() {
	}

	public Evaluation(double moyenne, double ecartType) {
		this.moyenne = moyenne;
		this.ecartType = ecartType;
	}

	public double getMoyenne() {
		return moyenne;
	}

	public double getEcartType() {
		return ecartType;
	}
}
