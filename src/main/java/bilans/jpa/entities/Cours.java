/*
 * Maps one course row to a JPA entity: a database-generated id, an optimistic-locking version, a
 * required name of at most 100 characters, a credit count and a lazy link to its module.
 * entityType is kept only in memory and starts as POJO. Jackson writes it through the filter named
 * jsonFilterCours, so a mapper with no provider for that filter id fails to serialize it.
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
@Table(name=ConfigJdbc.TAB_COURS)
@JsonFilter("jsonFilterCours")
public class Cours extends AbstractCoreEntity {

	/**
	 * IDENTITY lets the database assign the key on insert, so the field stays null until the
	 * entity is persisted.
	 */
	@Id
	@GeneratedValue(strategy=GenerationType.IDENTITY)
	@Column(name=ConfigJdbc.TAB_ID)
	protected Long					id;

	/**
	 * Hibernate increments this on each update and rejects an update whose version no longer
	 * matches the stored row.
	 */
	@Version
	@Column(name=ConfigJdbc.TAB_VERSIONING)
	protected Long 					version;

	@Transient
	protected EntityType			entityType					= EntityType.POJO;

	@Column(name=ConfigJdbc.TAB_COURS_NOM, nullable=false, length=100)
	protected String				nom;
	@Column(name=ConfigJdbc.TAB_COURS_ECTS, nullable=false)
	protected int					ects;

	/**
	 * Owning side of Module.cours; the module is fetched on first access, which needs an open
	 * persistence context.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(name=ConfigJdbc.TAB_COURS_MODULE_ID)
	protected Module				module;

	public Cours() {
	}

	public Cours(String nom, int ects) {
		this.nom = nom;
		this.ects = ects;
	}

	/**
	 * Sets only id and version; nom stays null and ects 0.
	 */
	public Cours(Long id, Long version) {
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
	public String getNom() {
		return nom;
	}
	public void setNom(String nom) {
		this.nom = nom;
	}
	public int getEcts() {
		return ects;
	}
	public void setEcts(int ects) {
		this.ects = ects;
	}
	public Module getModule() {
		return module;
	}
	public void setModule(Module module) {
		this.module = module;
	}
}
