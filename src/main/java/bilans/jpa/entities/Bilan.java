/*
 * JPA entity for one evaluation row in the BILANS table: a numeric note plus free-text positive
 * and negative remarks, linked to one student user and one course. The database generates the key,
 * a @Version counter guards concurrent updates, and entityType exists only in memory. Jackson
 * serializes the entity through the filter named jsonFilterBilan, which must be supplied when
 * writing.
 */
package bilans.jpa.entities;

import bilans.jdbc.config.ConfigJdbc;

import com.fasterxml.jackson.annotation.JsonFilter;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name=ConfigJdbc.TAB_BILANS)
@JsonFilter("jsonFilterBilan")
public class Bilan extends AbstractCoreEntity {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name=ConfigJdbc.TAB_ID)
	protected Long					id;

	/**
	 * The JPA provider increments this on each update, and an update carrying a stale value fails
	 * instead of overwriting newer data.
	 */
	@Version
	@Column(name=ConfigJdbc.TAB_VERSIONING)
	protected Long 					version;

	/**
	 * Not persisted; it starts as POJO on every instance, including instances the provider loads
	 * through the no-arg constructor.
	 */
	@Transient
	protected EntityType			entityType					= EntityType.POJO;

	@Column(name=ConfigJdbc.TAB_BILANS_NOTE, nullable=false, length=10)
	protected int					note;
	@Column(name=ConfigJdbc.TAB_BILANS_PLUS, length=1000)
	protected String				plus;
	@Column(name=ConfigJdbc.TAB_BILANS_MOINS, length=1000)
	protected String				moins;

	/**
	 * Read-only mirror of the column that the cours association joins on. Because insertable and
	 * updatable are false, only setCours changes the stored foreign key; setCoursId alone is never
	 * written.
	 */
	@Column(name=ConfigJdbc.TAB_BILANS_COURS_ID, nullable=false, insertable=false, updatable=false)
	protected Long					coursId;
	@Column(name=ConfigJdbc.TAB_BILANS_ETUDIANT_ID, nullable=false, insertable=false, updatable=false)
	protected Long					utilisateurId;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name=ConfigJdbc.TAB_BILANS_ETUDIANT_ID)
	protected Utilisateur utilisateur;

	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name=ConfigJdbc.TAB_BILANS_COURS_ID)
	protected Cours cours;

	public Bilan() {
	}

	/**
	 * Parameter order is moins then plus, and both are Strings, so swapped arguments compile
	 * without any warning.
	 */
	public Bilan(int note, String moins, String plus) {
		this.note = note;
		this.plus = plus;
		this.moins = moins;
	}

	public Bilan(Long id, Long version) {
		this.id = id;
		this.version = version;
	}

	@Override
	public Long getId() {
		return id;
	}
	@Override
	public void setId(Long id) {
		this.id = id;
	}
	@Override
	public Long getVersion() {
		return version;
	}
	@Override
	public void setVersion(Long version) {
		this.version = version;
	}
	@Override
	public EntityType getEntityType() {
		return entityType;
	}
	@Override
	public void setEntityType(EntityType entityType) {
		this.entityType = entityType;
	}
	public int getNote() {
		return note;
	}
	public void setNote(int note) {
		this.note = note;
	}
	public String getPlus() {
		return plus;
	}
	public void setPlus(String plus) {
		this.plus = plus;
	}
	public String getMoins() {
		return moins;
	}
	public void setMoins(String moins) {
		this.moins = moins;
	}
	public Long getCoursId() {
		return coursId;
	}
	public void setCoursId(Long coursId) {
		this.coursId = coursId;
	}
	public Long getUtilisateurId() {
		return utilisateurId;
	}
	public void setUtilisateurId(Long utilisateurId) {
		this.utilisateurId = utilisateurId;
	}
	public Utilisateur getUtilisateur() {
		return utilisateur;
	}
	public void setUtilisateur(Utilisateur utilisateur) {
		this.utilisateur = utilisateur;
	}
	public Cours getCours() {
		return cours;
	}
	public void setCours(Cours cours) {
		this.cours = cours;
	}
}
