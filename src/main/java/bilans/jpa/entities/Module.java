/*
 * Maps a module row, the level between a formation and its courses. It owns the foreign key to its
 * formation, loaded lazily, and is the inverse side of the courses that point back to it. Like the
 * other entities it has a generated id, a version used for optimistic locking and an entityType
 * that stays out of the table, and Jackson writes it through the jsonFilterModule filter.
 */
package bilans.jpa.entities;

import bilans.jdbc.config.ConfigJdbc;

import com.fasterxml.jackson.annotation.JsonFilter;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;
import javax.persistence.Version;

@Entity
@Table(name=ConfigJdbc.TAB_MODULES)
@JsonFilter("jsonFilterModule")
public class Module extends AbstractCoreEntity {

	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name=ConfigJdbc.TAB_ID)
	protected Long					id;

	@Version
	@Column(name=ConfigJdbc.TAB_VERSIONING)
	protected Long 					version;

	@Transient
	protected EntityType			entityType					= EntityType.POJO;

	@Column(name=ConfigJdbc.TAB_MODULES_NOM, nullable=false, length=100)
	protected String				nom;

	/**
	 * Owning side of Formation.modules: the join column saved comes from this field, not from the
	 * formation's list.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name=ConfigJdbc.TAB_MODULES_FORMATION_ID)
	protected Formation				formation;

	/**
	 * Filled from the module column of the course table; changing only this list does not move a
	 * course to another module.
	 */
	@OneToMany(mappedBy="module")
	protected List<Cours>			cours;

	public Module() {
	}

	public Module(String nom) {
		this.nom = nom;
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
	public String getNom() {
		return nom;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public Formation getFormation() {
		return formation;
	}
	public void setFormation(Formation formation) {
		this.formation = formation;
	}
	public List<Cours> getCours() {
		return cours;
	}
	public void setCours(List<Cours> cours) {
		this.cours = cours;
	}
}
