/*
 * Implements IDao as a Spring component by delegating to five injected repositories. Single-entity
 * getters run a list query and return its first element, or null when the list is empty. List
 * getters return the repository result unchanged. getLongFormationById builds one formation from
 * three queries, and saveBilan saves a bilan and then reloads it with its links. cleanDatabase and
 * fillDatabase empty and seed all five entity types.
 */
package bilans.dao.service;

import bilans.dao.repositories.BilanRepository;
import bilans.dao.repositories.CoursRepository;
import bilans.dao.repositories.FormationRepository;
import bilans.dao.repositories.ModuleRepository;
import bilans.dao.repositories.UtilisateurRepository;
import bilans.jpa.entities.Bilan;
import bilans.jpa.entities.Cours;
import bilans.jpa.entities.Formation;
import bilans.jpa.entities.Module;
import bilans.jpa.entities.Utilisateur;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class Dao implements IDao {
    /**
     * These repositories are injected by Spring after construction, so they are null in a Dao
     * created with new outside the container.
     */
    @Autowired
    protected BilanRepository bilanRepository;
    
    @Autowired
    protected UtilisateurRepository utilisateurRepository;

    @Autowired
    protected CoursRepository coursRepository;

    @Autowired
    protected ModuleRepository moduleRepository;

    @Autowired
    protected FormationRepository formationRepository;

    
    
    @Override
    public Utilisateur getLongUtilisateurByCredentials(String login, String password) {
        // Both credentials must match, and if several users match, the first row of the list is
        // the one returned.
        List<Utilisateur> utilisateurs = utilisateurRepository.getLongUtilisateur(login, password);
        if ( utilisateurs.size()==0 ) {
            return null;
        }
        return utilisateurs.get(0);
    }

    
    @Override
    public Utilisateur getShortUtilisateurByCredentials(String login, String password) {
        List<Utilisateur> utilisateurs = utilisateurRepository.getShortUtilisateur(login, password);
        if ( utilisateurs.size()==0 ) {
            return null;
        }
        return utilisateurs.get(0);
    }

    @Override
    public List<Formation> getAllShortFormations() {
        return formationRepository.getAllShortFormations();
    }

    @Override
    public List<Module> getShortModulesByFormationId(Long formationId) {
        return moduleRepository.getShortModulesByFormationId(formationId);
    }

    @Override
    public List<Cours> getShortCoursByModuleId(Long moduleId) {
        return coursRepository.getShortCoursByModuleId(moduleId);
    }

    @Override
    public Bilan saveBilan(Bilan bilan) {
       // Replaces any attached cours and utilisateur with new objects built from the bilan's
       // coursId and utilisateurId, so the save links the row through those ids alone.
       bilan.setCours( new Cours(bilan.getCoursId(), 0L) );
       bilan.setUtilisateur( new Utilisateur(bilan.getUtilisateurId(), 0L) );
       bilanRepository.save(bilan);
       
       // The id comes from the passed bilan, not from save's return value. The fetch-join reload
       // returns a bilan carrying its cours, module, formation and utilisateur instead of the
       // objects built above.
       List<Bilan> bilans = bilanRepository.getLongBilanById(bilan.getId());
       if( bilans.size()==0 ) {
           return null;
       }
       return bilans.get(0);
    }


   @Override
    public List<Utilisateur> getShortUtilisateursByFormationId(Long formationId, Utilisateur.UtilisateurType utilisateurType) {
        // ALL applies no role filter, and every other type filters on role. A null type makes the
        // switch throw NullPointerException.
        switch (utilisateurType) {
            case ALL:
                return utilisateurRepository.getAllShortUtilisateursByFormationId(formationId);
            default:
                return utilisateurRepository.getAllShortUtilisateursByFormationIdByRole(formationId, utilisateurType);
        }
    }
    @Override
    public List<Bilan> getShortBilansByFormationId(Long formationId) {
        return bilanRepository.getShortBilansByFormationId(formationId);
    }


    @Override
    public List<Bilan> getShortBilansByCoursId(Long coursId) {
        return bilanRepository.getShortBilansByCoursId(coursId);
    }


    @Override
    public Utilisateur getLongUtilisateurById(Long utilisateurId) {
        List<Utilisateur> utilisateurs = utilisateurRepository.getLongUtilisateurById(utilisateurId);
        if ( utilisateurs.size()==0 ) {
            return null;
        }
        return utilisateurs.get(0);
    }
    
    @Override
    public Formation getLongFormationById(Long formationId) {
        // For an unknown id findOne yields null, which is returned before the two follow-up
        // queries run.
        Formation formation = formationRepository.findOne(formationId);
        if ( formation==null ) {
            return null;
        }
        // Modules arrive with their cours fetched, and users arrive without links. Both lists
        // replace what the loaded formation held. For example, 3 modules of 2 courses each give 3
        // modules, not 6, because of distinct.
        formation.setModules(moduleRepository.getLongModulesByFormationId(formationId));
        formation.setUtilisateurs(utilisateurRepository.getAllShortUtilisateursByFormationId(formationId));
        return formation;
    }
    
    @Override
    public Cours getLongCoursById(Long coursId) {
        // Module and formation are single links, so the fetch join gives one row per course, and
        // the first element is that course.
        List<Cours> cours = coursRepository.getLongCoursById(coursId);
        if ( cours.size()==0 ) {
            return null;
        }
        return cours.get(0);
    }

    
    @Override
    public Module getLongModuleById(Long moduleId) {
        // Fetching the cours collection can repeat the module once per course, so the list may
        // hold the same module several times, and only the first is returned.
        List<Module> modules = moduleRepository.getLongModuleById(moduleId);
        if ( modules.size()==0 ) {
            return null;
        }
        return modules.get(0);
    }
    
    @Override
    public Bilan getLongBilanById(Long bilanId) {
        List<Bilan> bilans = bilanRepository.getLongBilanById(bilanId);
        if ( bilans.size()==0 ) {
            return null;
        }
        return bilans.get(0);
    }


    @Override
    public List<Cours> getShortCoursByFormationId(Long formationId) {
        return coursRepository.getShortCoursByFormationId(formationId);
    }

    @Override
    public void cleanDatabase() {
        // Deletes rows before the rows they point to: bilans reference cours and users, cours
        // reference modules, and modules and users reference formations. As a result, each
        // deleteAll runs only once nothing else still points at its rows.
        bilanRepository.deleteAll();
        coursRepository.deleteAll();
        moduleRepository.deleteAll();
        utilisateurRepository.deleteAll();
        formationRepository.deleteAll();        
    }


    @Override
    public void fillDatabase() {
        // Seeds 2 formations, each with one ETUDIANT user, one PROF user, and 3 modules of 2 cours
        // each, plus one bilan per cours for the student. The totals are 4 users, 6 modules, 12
        // cours and 12 bilans, and each parent is saved before the rows that link to it.
        for(int iFormation=0; iFormation<2; iFormation++) {
            String nomFormation = String.format("Form%d",iFormation);
            Formation formation = new Formation(nomFormation);
            formationRepository.save(formation);
            
            String nomEtudiant = String.format("%s-Etudiant",nomFormation);
            // Each user receives the same text, such as "Form0-Etudiant", for all four string
            // arguments.
            Utilisateur etudiant = new Utilisateur(nomEtudiant,nomEtudiant,nomEtudiant,nomEtudiant, Utilisateur.UtilisateurType.ETUDIANT);
            etudiant.setFormation(formation);
            utilisateurRepository.save(etudiant);

            String nomProf = String.format("%s-Prof",nomFormation);
            Utilisateur prof = new Utilisateur(nomProf,nomProf,nomProf,nomProf, Utilisateur.UtilisateurType.PROF);
            prof.setFormation(formation);
            utilisateurRepository.save(prof);
            
            for(int iModule=0; iModule<3; iModule++) {
                String nomModule = String.format("%s-Module%d",nomFormation,iModule);
                Module module = new Module(nomModule);
                module.setFormation(formation);
                moduleRepository.save(module);
                
                for(int iCours=0; iCours<2; iCours++) {
                    String nomCours = String.format("%s-Cours%d",nomModule,iCours);
                    // The second argument is 5 for a module's first course and 10 for its second.
                    Cours cours = new Cours(nomCours,(iCours+1)*5);
                    cours.setModule(module);
                    coursRepository.save(cours);
                     
                    // For iFormation=1, iModule=2 and iCours=1 this gives "121"; %s prints the int
                    // as its digits.
                    String comment = String.format("%s%d%d",iFormation,iModule,iCours);
                    // The same indices give 1+2*2+1*3 = 8, and across all the loops this argument
                    // ranges from 0 to 8.
                    Bilan bilan = new Bilan(iFormation+iModule*2+iCours*3,comment,comment);
                    bilan.setCours(cours);
                    bilan.setUtilisateur(etudiant);
                    bilanRepository.save(bilan);
                }
            }
        }
    }


    @Override
    public List<Formation> getShortFormationsByUtilisateurId(Long utilisateurId) {
        return formationRepository.getShortFormationsByUtilisateurId(utilisateurId);
    }


    @Override
    public List<Bilan> getShortBilansByEtudiantIdByFormationId(Long etudiantId, Long formationId) {
        return bilanRepository.getShortBilansByEtudiantIdByFormationId(etudiantId, formationId);
    }


    @Override
    public Formation getShortFormationByName(String name) {
        // If several formations share the name, the first row is returned, and no match gives
        // null.
        List<Formation> formations = formationRepository.getShortFormationByName(name);
        if ( formations.size()==0 ) {
            return null;
        }
        return formations.get(0);
     }


    @Override
    public void deleteBilan(Long bilanId) {
        bilanRepository.delete(bilanId);
    }


    @Override
    public List<Bilan> getShortBilansByEtudiantId(Long etudiantId) {
        return bilanRepository.getShortBilansByEtudiantId(etudiantId);
    }
}
