/*
 * Contract of the data layer, implemented by Dao. The short getters return entities without
 * fetched links, and the long getters return them with their links loaded. Single-entity getters
 * return null when nothing matches.
 */
package bilans.dao.service;

import bilans.jpa.entities.Bilan;
import bilans.jpa.entities.Cours;
import bilans.jpa.entities.Formation;
import bilans.jpa.entities.Module;
import bilans.jpa.entities.Utilisateur;

import java.util.List;

public interface IDao {
    public Utilisateur getLongUtilisateurByCredentials(String login, String password);
    public Utilisateur getShortUtilisateurByCredentials(String login, String password);
    public List<Formation> getAllShortFormations();
    public List<Formation> getShortFormationsByUtilisateurId(Long utilisateurId);
    public List<Module> getShortModulesByFormationId(Long formationId);
    public List<Cours> getShortCoursByModuleId(Long moduleId);
    public List<Cours> getShortCoursByFormationId(Long formationId);
    /**
     * UtilisateurType.ALL lists every user of the formation, and any other value keeps only the
     * users with that role.
     */
    public List<Utilisateur> getShortUtilisateursByFormationId(Long formationId, Utilisateur.UtilisateurType utilisateurType);
    /**
     * Returns the saved bilan reloaded with its links, or null if the reload finds nothing.
     */
    public Bilan saveBilan(Bilan bilan);
    public void deleteBilan(Long bilanId);
    public List<Bilan> getShortBilansByFormationId(Long formationId);
    public List<Bilan> getShortBilansByCoursId(Long coursId);
    public List<Bilan> getShortBilansByEtudiantIdByFormationId(Long etudiantId, Long formationId);
    public List<Bilan> getShortBilansByEtudiantId(Long etudiantId);
    public Utilisateur getLongUtilisateurById(Long utilisateurId);
    public Formation getLongFormationById(Long formationId);
    public Cours getLongCoursById(Long coursId);
    public Module getLongModuleById(Long moduleId);
    public Bilan getLongBilanById(Long bilanId);
    public Formation getShortFormationByName(String name);
    /**
     * cleanDatabase removes every row of the five entity types, while fillDatabase only adds
     * sample rows without clearing first.
     */
    public void cleanDatabase();
    public void fillDatabase();
}
