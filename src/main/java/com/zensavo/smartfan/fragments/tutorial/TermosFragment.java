/*
 * Builds the view for a terms screen and keeps a lazily created view model beside it. When the
 * fragment manager asks for the view, onCreateView inflates a data-binding layout, stores the
 * binding in a field, gives the text view a scrolling movement method, passes the whole text to
 * the binding's title variable and returns the binding root. The viewModel field is set up during
 * construction but does no work until it is first read. On that read, the store comes from this
 * fragment through the two producer classes, and the factory wraps one process-wide settings
 * holder made on demand. That first read must come while the fragment is attached, since the
 * factory producer calls requireContext.
 */
package com.zensavo.smartfan.fragments.tutorial;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;

import com.zensavo.smartfan.R;

import app.databinding.TitleBinding;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import app.fan.SettingsHolder;

import app.viewmodels.ProgramViewModelFactory;
import app.viewmodels.TermosViewModel;

/**
 * Shows the fixed terms-of-use text in a scrollable text view. Its view model is scoped to this
 * fragment and built by a factory that wraps the shared static SettingsHolder. The class is final,
 * so nothing overrides onCreateView or onDestroyView.
 */
public final class TermosFragment extends Fragment {
    /**
     * Holds the binding made by the latest onCreateView. It stays null until the first call, so
     * code that reads it before the view exists gets null. Each later view creation, such as the
     * view being rebuilt when the fragment comes back from the back stack, replaces it with a new
     * binding for the new view. Any caller that keeps an older binding would be holding views that
     * are no longer on screen.
     */
    public TitleBinding binding;
    /**
     * Assigned during construction, but at that point it only records four things: the owner
     * fragment, the view model class converted to the Kotlin class object the API expects, a store
     * producer and a factory producer. The producers run on the first read of the lazy's value.
     * That read asks a ViewModelProvider, built from the store and factory, for a TermosViewModel
     * and caches the result, so later reads from this fragment instance return the same object
     * without calling either producer again. If the first read throws, for example from
     * requireContext below, nothing is cached and the next read tries again.
     */
    public final Lazy viewModel = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(TermosViewModel.class),
            new ViewModelStoreProvider(new OwnerFragmentProvider(this)),
            new Function0() {

                // Factory producer. It runs only while the lazy has no cached view model, so
                // normally once per fragment instance. The order of steps matters: requireContext
                // runs first and throws IllegalStateException when the fragment is not attached to
                // a context, which stops the call before any holder or factory is built. A read of
                // viewModel from the constructor or after the fragment is detached therefore fails
                // here.
                @Override
                public Object invoke() {
                    // The result is not used: the holder is created without it
                    TermosFragment.this.requireContext();
                    // Shared holder, created once under the companion's lock
                    SettingsHolder.Companion lock = SettingsHolder.Companion;
                    // Fast path without the lock. Once the static field holds a holder, this read
                    // finds it, the synchronized block is skipped, and every later call costs one
                    // field read.
                    SettingsHolder settingsHolder = SettingsHolder.instance;
                    // Null means no holder has been published yet as far as this thread can see.
                    // Because another thread may be creating one at this moment, the null has to
                    // be checked again under the lock before anything is built.
                    if (settingsHolder == null) {
                        // The companion object is the monitor, so this block never runs at the
                        // same time in two threads or two fragment instances. It also cannot
                        // overlap with any other block that synchronizes on that same object.
                        synchronized (lock) {
                            // Re-read under the lock to handle the race where two threads both saw
                            // null above. Thread A enters, builds holder H1 and stores it, then
                            // releases the lock. Thread B enters next, reads H1 here and skips
                            // creation. Without this re-read, B would build H2 and overwrite H1,
                            // and the view models made from the two factories would each hold a
                            // different holder.
                            settingsHolder = SettingsHolder.instance;
                            // Only a thread that still finds null while holding the lock goes on
                            // to construct, so at most one holder is built for each time the field
                            // is null.
                            if (settingsHolder == null) {
                                // Construction happens inside the lock. The next thread to take
                                // the lock therefore sees the stored reference only after this
                                // constructor has returned and the lock has been released, never a
                                // holder that is still being built.
                                settingsHolder = new SettingsHolder(null);
                                // Storing the holder in the static field is what lets later calls
                                // take the fast path. From here on, as long as the field stays
                                // set, no thread reaches this construction again, including the
                                // factory producers of other TermosFragment instances.
                                SettingsHolder.instance = settingsHolder;
                            }
                        }
                    }
                    // Each call makes a new factory object, but every factory wraps the single
                    // holder resolved above. ViewModelProvider uses the factory only when the
                    // store does not yet hold a TermosViewModel. If the store already has one, for
                    // example after the activity is recreated on rotation while the fragment's
                    // store is retained, that existing instance is returned and this factory is
                    // never asked to create anything.
                    return new ProgramViewModelFactory(settingsHolder);
                }
            });

    /**
     * Called by the fragment manager each time the fragment needs a view, which can happen several
     * times over one fragment's life. Every call inflates a new layout and makes a new binding.
     * savedInstanceState is not read, because the text is fixed and nothing on this screen is
     * restored from saved state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself. Passing true would attach it here as well, and the second add would
        // fail with IllegalStateException because the view would already have a parent. The
        // container is still passed so the root's layout parameters can be resolved against it. It
        // may be null when the fragment has no parent view.
        TitleBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_termos,
                container, false, null);
        // The field is set before the text is applied, so once this method returns it refers to
        // the binding whose root is the returned view.
        binding = inflated;
        // A TextView without a movement method does not scroll its own text on drag, so any text
        // taller than the view could not be reached. ScrollingMovementMethod lets the view scroll
        // its content within its own bounds. This has to be set on every new binding, because each
        // call inflates a new text view that starts without it.
        inflated.titleText.setMovementMethod(new ScrollingMovementMethod());
        // All the pieces joined with plus are literals, so the text is one constant expression,
        // joined once rather than on each call. It is written inline instead of read from
        // resources, so it stays the same whatever the device language is. A string constant is
        // limited to 65535 bytes in modified UTF-8, where accented letters take two bytes each, so
        // enough added text makes the class fail to compile. Quote marks inside the text are
        // escaped with a backslash; an unescaped one would end the literal early. The value
        // reaches the views at the binding's next rebind, not immediately.
        binding.setTitle("Termos e Condições Gerais de Utilização\n"
                + "Aplicável a partir de 1 de abril 2020\n"
                + "TERMOS E CONDIÇÕES GERAIS DE UTILIZAÇÃO\n"
                + "Preâmbulo\n"
                + "Glossário\n"
                + "Possibilidades oferecidas pelo Site/Aplicação\n"
                + "A quem pertence o Conteúdo publicado no Site / Aplicação?\n"
                + "Responsabilidade\n"
                + "Política de Privacidade\n"
                + "Segurança das informações pessoais\n"
                + "Cookies\n"
                + "Lei Aplicável - Jurisdição competente\n"
                + "Preâmbulo\n"
                + "Os presentes Termos e Condições Gerais de Utilização apresentam informação sobre as regras aplicáveis à utilização de sites e aplicações publicadas pelas empresas do Example Group, e as regras aplicáveis ao tratamento dos dados pessoais do utilizador.\n\n\n"
                + "Example Group significa todas as empresas detidas, direta ou indiretamente, pela sociedade Example, SA, registada na Conservatória do Registo Comercial e das Empresas de Lyon, sob o número 300 349 636, com sede registada em 1, Rue de l'Exemple, Campus Example, 00000 Exempleville, France.\n\n\n"
                + "No sentido de determinar com exatidão as entidades do Example Group responsáveis pelo Site / Aplicação usado pelo utilizador, sugerimos que consulte o Aviso Legal disponível no Site / Aplicação.\n\n\n"
                + "As empresas do Example Group detêm diversas marcas, e em especial as seguintes: TEFAL (ou T-FAL, dependendo do país), ROWENTA, ALL-CLAD, WMF, LAGOSTINA, MOULINEX, KRUPS, CALOR, EXAMPLE, EMSA, OBH NORDICA, KAISER, ARNO, CLOCK, IMUSA, ASIA FAN, MIRRO, MAHARAJA WHITELINE, PANEX, SUPOR. Pode obter mais informação sobre o Example Group e as suas marcas acedendo ao nosso website www.example-group.example.\n\n\n"
                + "Os presentes Termos e Condições Gerais de Utilização podem ser complementados por Condições Especiais específicas para os diferentes Sites / Aplicações.\n\n"
                + "Glossário\n"
                + "Qual o significado das expressões abaixo?\n\n"
                + "Aplicação\n"
                + "Onde aplicável, quer dizer este aplicativo móvel, incluindo aplicativos incorporados em seus produtos conectados.\n\n\n"
                + "Avaliação\n"
                + "significa as avaliações apresentadas sobre os nossos produtos, e os vídeos e fotos associados, que o utilizador adiciona ao Site / Aplicação quando esta função está disponível, e que são visíveis por todos os utilizadores.\n\n\n"
                + "T&C de Utilização\n"
                + "significa os presentes Termos e Condições Gerais de Utilização que regem a utilização do Site / Aplicação.\n\n\n"
                + "T&C de Venda\n"
                + "Significa, nos casos aplicáveis, os Termos e Condições Gerais de Venda de bens e/ou serviços disponíveis no Site / Aplicação.\n\n\n"
                + "Comentário(s)\n"
                + "Significa qualquer mensagem, texto, vídeo, foto que o utilizador adiciona ao Site / Aplicação, exceto as Avaliações, visíveis por todos os utilizadores.\n\n\n"
                + "Conteúdo\n"
                + "Significa todos os ficheiros de áudio e vídeo, imagens, textos, informação, bases de dados, conceitos de Marca, logótipos, soluções técnicas e gráficas, aparência, estrutura e qualquer funcionalidade, protegidas ou não por qualquer direito de propriedade intelectual ou por atuais ou futuras disposições legais, que colocamos no Site / Aplicação e/ou disponibilizamos ao utilizador no Site / Aplicação.\n\n\n"
                + "Cookies\n"
                + "Significa ficheiros de texto capazes de identificar o utilizador como cliente, e guardar a suas preferências pessoais (por exemplo, as suas escolhas de idioma) e informação relacionada com a sua visita aos nossos Sites / Aplicações (incluindo dados de atividades de clicks) Esta expressão inclui cookies e outros seguidores (trackers).\n\n\n"
                + "Dados\n"
                + "significa os dados pessoais que recolhemos através do Site / Aplicação, i.e., a informação que identifica diretamente ou indiretamente o utilizador.\n\n\n"
                + "Marca(s) Comercial(ais)\n"
                + "Significa as denominações comerciais, os logótipos, as marcas comerciais e quaisquer outros nomes detidos pelas empresas do Example Group.\n\n\n"
                + "Nós, nosso, nos\n"
                + "Significa a ou as empresas do Example Group identificadas no Aviso Legal apresentado no Site / Aplicação.\n\n\n"
                + "Serviço(s)\n"
                + "individual ou conjuntamente, significa qualquer serviço e todas as funções com este relacionadas, que oferecemos no Site / Aplicação, sem custos, ou em contrapartida de um pagamento.\n\n\n"
                + "Site\n"
                + "significa, nos casos aplicáveis, este website.\n\n\n"
                + "Utilizador, do utilizador\n"
                + "significa qualquer pessoa singular ou coletiva que acede, navega ou visita o Site / Aplicação, para efeitos profissionais ou não.\n\n\n"
                + "Possibilidades oferecidas pelo Site/Aplicação\n"
                + "Aceitação e alteração dos T&C de Utilização\n\n"
                + "Ao aceder ao Site / Aplicação, o utilizador acorda vincular-se pelos presentes T&C de Utilização e por quaisquer outras condições do presente, ou nelas referidas, em vigor na data do acesso.\n\n\n"
                + "Se o utilizador recusar qualquer uma das obrigações ou condições previstas nos presentes T&C de Utilização, solicitamos-lhe que se abstenha de usar o Site / Aplicação. Podemos a todo o tempo alterar parte ou a totalidade do Site / Aplicação, dos Serviços e dos T&C de Utilização.\n\n\n"
                + "Os Serviços disponibilizados nos nossos Sites e Aplicações destinam-se a pessoas com mais de 16 anos de idade. Não recolhemos nem utilizamos Dados enviados por um menor.\n\n\n"
                + "De que forma pode usar o Site / Aplicação?\n\n"
                + "Concedemos ao utilizador um direito não exclusivo, não transmissível e não transferível de usar o Conteúdo do Site / Aplicação, para os exclusivos efeitos de utilizar o Site / Aplicação em conformidade com os T&C de Utilização.\n\n\n"
                + "De uma forma geral, o utilizador compromete-se a observar os T&C de Utilização e as obrigações legais em vigor.\n\n\n"
                + "Mais concretamente, o utilizador acorda observar as seguintes regras:\n\n"
                + "Utilizar o Site / Aplicação de uma forma honesta e em conformidade com as suas finalidades;\n"
                + "Não copiar parte ou a totalidade do Site / Aplicação, não reproduzir, vender, disponibilizar sob licença, distribuir, ceder, modificar, adaptar, traduzir, produzir obras derivadas a partir do mesmo, descompilar, submeter a práticas de engenharia inversa, desintegrar o site, ou tentar obter o respetivo código fonte;\n"
                + "Não contornar nem comprometer a segurança ou as regras de utilização do Conteúdo fornecido, usado ou aplicado por uma função do Site / Aplicação;\n"
                + "Não utilizar um vírus, robot, software ou sistema de subrotina para interferir ou tentar interferir com o funcionamento do Site / Aplicação ou com a utilização do Site / Aplicação por qualquer outra pessoa;\n"
                + "Não publicar ou introduzir informação inexata ou enganadora ao utilizar o Site / Aplicação;\n"
                + "Não assumir a identidade de qualquer terceiro;\n"
                + "Não recolher informação de outros utilizadores para enviar ofertas comerciais ou de outra natureza, ou para incluir esses utilizadores numa lista de distribuição.\n"
                + "Relativamente à escrita e publicação de Comentários e/ou Avaliações, o utilizador acorda:\n\n"
                + "Agir com urbanidade para com todos os outros utilizadores, em todos os momentos;\n"
                + "Não publicar Comentários e/ou Avaliações que sejam lesivos para os direitos de terceiros ou para os nossos direitos, e em especial, os direitos de propriedade intelectual;\n"
                + "Não publicar quaisquer Comentários e/ou Avaliações que possam ser considerados crimes ou infrações, ou um incitamento à prática dos mesmos, como apologia da violência ou de teor insultuoso, injurioso, prejudicial, difamatório, racista, nem mensagens de teor revisionista, de apoio a crimes de guerra, relacionados com a venda de qualquer item e/ou serviço ilegal, de apoio ao terrorismo, de incitamento ao homicídio ou suicídio, de natureza pornográfica ou pedófila, que afetem a segurança ou a integridade de um Estado ou território, de qualquer tipo, sem que a presente descrição seja considerada exaustiva;\n"
                + "Não utilizar o Site / Aplicação para publicitar o seu próprio website / aplicação pessoal ou para transmitir mensagens comerciais não solicitadas (\"spam\").\n\n"
                + "Publicação de Comentários e/ou Avaliações\n\n"
                + "O utilizador pode adicionar um Comentário e/ou uma Avaliação ao Site / Aplicação.\n\n"
                + "Recordamos que os Comentários e/ou Avaliações e a informação que o utilizador envia para o Site / Aplicação podem ser visualizados por outros utilizadores\n\n"
                + "A publicação de Comentários e/ou Avaliações deve estar de acordo com as condições da Carta de Moderação aplicável, a que o utilizador deve fazer referência.\n\n"
                + "Qualquer Comentário e/ou Avaliação que não esteja em conformidade com os presentes T&C de Utilização será apagado pelo nosso moderador sem aviso prévio, e sem informar nem obter a autorização do autor.\n\n"
                + "Contudo, não seremos responsáveis pelos Comentários e/ou Avaliações disponibilizados no Site / Aplicação, e não prestamos qualquer garantia expressa ou implícita relativamente aos Comentários e/ou Avaliações.\n\n"
                + "A quem pertence o Conteúdo publicado no Site / Aplicação?\n"
                + "Conteúdo\n\n"
                + "Os nossos direitos\n\n"
                + "O Conteúdo incluído no Site / Aplicação e os direitos associados são detidos pelo Example Group, incluindo, designadamente, as Marcas comerciais, os designs, as aparências, a estrutura, os conceitos, as soluções gráficas e técnicas, as bases de dados, o software e os respetivos códigos fonte, a disposição e a organização destas funcionalidades, incluídos no Site / Aplicação e nos Serviços, e/ou que fazem parte da essência do Site / Aplicação e dos Serviços, e/ou que transitam através do Site / Aplicação e dos Serviços, e/ou disponibilizados através do Site / Aplicação e dos Serviços.\n\n\n"
                + "É proibida qualquer reprodução, representação, adaptação, modificação, publicação, transmissão, declaração enganosa, integração noutro site, exploração comercial e/ou reutilização parcial ou total do Site / Aplicação e/ou do Conteúdo, por qualquer processo, e por qualquer meio, podendo constituir um ato de violação punível pelo Código da Propriedade Intelectual Francês ou qualquer outra legislação aplicável.\n\n\n"
                + "Comentários e Avaliações\n\n"
                + "Os seus direitos\n\n"
                + "Os Comentários e Avaliações do utilizador são e permanecerão propriedade do mesmo.\n\n\n"
                + "O utilizador garante que detém todos os direitos sobre os seus Comentários e Avaliações, e mais concretamente, que os mesmos não infringem os direitos de terceiros.\n\n\n"
                + "Informamos o utilizador que os seus Comentários e Avaliações que este submete online serão incorporados numa base de dados do Site / Aplicação gerida pelo Example Group.\n\n\n"
                + "Os nossos direitos\n\n"
                + "O utilizador concede-nos o seguinte direito de autor não exclusivo sobre os seus Comentários e Avaliações:\n\n"
                + "O direito de reproduzir, modificar, adaptar, representar e traduzir parte ou a totalidade dos Comentários e Avaliações em qualquer meio de suporte atual ou futuro, e em especial em qualquer servidor ou disco rígido, em qualquer formato e usando qualquer processo ou tecnologia, conhecida ou desconhecida na presente data, e por qualquer meio de comunicação, em especial a Internet, incluindo sites de terceiros, uma Intranet, em formato impresso ou sob um meio de suporte de impressão;\n"
                + "O direito de conceder, em contrapartida de um pagamento ou de forma gratuita, sub-licenças para os direitos concedidos ao abrigo da licença supra a qualquer terceiro que o Example Group possa escolher, para as operações supra referidas.\n"
                + "Estes direitos são concedidos ao Example Group para todos os efeitos comerciais e não comerciais, durante todo o período de vigência do direito de autor aplicável, na presente data e no futuro, em todo o mundo.\n\n\n"
                + "A título de exemplo, os Comentários e Avaliações deixados nos nossos Sites / Aplicações podem ser reproduzidos sob pseudónimo em sites de terceiros, para promover os nossos produtos.\n\n\n"
                + "Responsabilidade\n"
                + "Quem é o responsável por hiperligações para outros websites?\n\n"
                + "O Site / Aplicação pode conceder um acesso a outros websites e/ou aplicações através de hiperligações. O Example Group não gere estes sites e aplicações, e não controla o conteúdo dos mesmos.\n\n\n"
                + "Como tal, o Example Group não será responsabilizado em qualquer circunstância por:\n\n"
                + "O conteúdo fornecido e os serviços prestados nestas aplicações e/ou sites de terceiros, ou;\n"
                + "Qualquer recolha e transmissão de dados, instalação de cookies e outros processos com a mesma finalidade, realizados por estes sites e aplicações, ou\n"
                + "Problemas de segurança ou integridade com dados, hardware e software que o utilizador possa sentir, e qualquer consequência ou perda que possa resultar da utilização dessas aplicações e/ou sites de terceiros.\n"
                + "O uso pelo utilizador destas aplicações e/ou sites de terceiros pode estar sujeito a termos e condições adicionais que o Example Group não controla. A utilização de quaisquer aplicações e/ou sites de terceiros por terceiros decorre assim por conta e risco do utilizador.\n\n\n"
                + "Quem é responsável pelo acesso ao Site / Aplicação?\n\n"
                + "O Example Group não garante que o Site / Aplicação se encontra isento de anomalias, erros ou bugs, nem que estes podem ser corrigidos, nem que o Site / Aplicação funcionará sem interrupções ou indisponibilidades, nem que é compatível com todos os tipos de hardware. Como tal, para comprovar que a Aplicação é compatível com o seu dispositivo móvel, recomendamos ao utilizador que verifique a lista de compatibilidade disponível na folha de informação do produto que é apresentada no Site.\n\n\n"
                + "O Site / Aplicação funciona com base na Internet e redes móveis, que não são controladas pelo Example Group. O Example Group não será responsabilizado pela indisponibilidade do Site / Aplicação, nem por qualquer dificuldade ou falha em descarregar ou aceder ao Conteúdo e aos Serviços.\n\n\n"
                + "O Serviço pode estar indisponível durante os períodos de manutenção, atualização ou modificação. O Example Group não pode ser responsabilizado em circunstância alguma por um acesso ininterrupto ao Serviço, em resultado de uma operação de manutenção, atualização ou modificação de uma parte ou da totalidade do Serviço.\n\n\n"
                + "O Example Group reserva o direito de modificar, cessar, suspender ou interromper em qualquer momento, por qualquer motivo e no seu exclusivo critério, o acesso a parte ou à totalidade do Site / Aplicação, incluindo ao Conteúdo e aos Serviços, sem aviso prévio, em conformidade com as disposições legais. O Example Group não será em circunstância alguma responsabilizado pela indisponibilidade do Site / Aplicação. Além disso, o Example Group reserva o direito de, a título definitivo ou temporário, interromper o acesso ao Site / Aplicação, especialmente se a atividade relacionada com o Site / Aplicação deixar de operar comercialmente, ou em caso de um processo de insolvência coletiva.\n\n\n"
                + "Caso o Example Group seja responsabilizado em caso de uma perda não prevista nos presentes T&C de Utilização, a sua responsabilidade será limitada exclusivamente a perdas demonstráveis, reais e diretas.\n\n\n"
                + "Política de Privacidade\n\n"
                + "A proteção dos seus Dados é importante para nós. Como tal, convidamo-lo a ler atentamente as regras abaixo, e contatar o nosso encarregado de proteção de dados se tiver alguma dúvida, enviando uma mensagem de correio eletrónico para: privacy@example-group.example.\n\n\n"
                + "A forma como os seus Dados são submetidos a tratamento pode variar, dependendo se estes são recolhidos através de um Site ou de uma Aplicação. Para saber quem é o responsável pelo tratamento dos dados do Site / Aplicação que utiliza, deve consultar o Aviso Legal.\n\n\n"
                + "Quais os dados que recolhemos?\n\n"
                + "Dependo do Site / Aplicação que utiliza, recolhemos diferentes tipos de Dados relativos aos seguintes elementos:\n\n\n"
                + "WEBSITES\n\n\n\n"
                + "Dados de identificação\n"
                + "(p. ex., nome próprio e apelido, morada, endereço de correio eletrónico)\n\n\n"
                + "Informação acerca do agregado familiar\n"
                + "(p. ex., número de descendentes, estado civil)\n\n\n\n"
                + "Dados de início de sessão, dados técnicos\n\n"
                + "Dados anonimizados\n"
                + "APLICAÇÕES\n\n\n"
                + "Aplicações relacionadas com cozinha (Actifry, Cookeo / Cook4Me, Companion / Prep&Cook, Smart&Tasty, Cake Factory, Cooking Connect, Reveil Café, Optigrill Smart, Krups Espresso, Latte Smart, Steam'up)\n\n\n\n"
                + "Dados de identificação\n"
                + "(p. ex., nome próprio e apelido, endereço postal, endereço de correio eletrónico, número de telefone)\n\n\n"
                + "Informação acerca do agregado familiar\n"
                + "(p. ex., número de pessoas que habitam o lar, número de descendentes, estado civil)\n\n\n"
                + "Informação sobre as preferências alimentares\n\n"
                + "Dados de início de sessão, dados técnicos\n\n\n"
                + "Dados anonimizados\n"
                + "Aplicações relacionadas com produtos para o lar (My Smart Force, Pure Air)\n\n\n\n"
                + "Dados de identificação\n"
                + "(p. ex., nome próprio e apelido, endereço postal, endereço de correio eletrónico, número de telefone)\n\n\n"
                + "Informação acerca do agregado familiar\n"
                + "(p. ex., número de pessoas que habitam o lar, número de descendentes, estado civil, animais de estimação)\n\n\n"
                + "Dados de início de sessão, dados técnicos\n\n"
                + "Dados anonimizados\n\n"
                + "Dados de geolocalização\n"
                + "(apenas para a aplicação Pure Air)\n\n"
                + "Aplicações relacionadas com cuidados pessoais (Body Partner)\n\n\n\n"
                + "Dados de identificação\n"
                + "(p. ex., nome próprio e apelido, endereço postal, endereço de correio eletrónico, número de telefone)\n\n\n"
                + "Informação acerca do agregado familiar\n"
                + "(p. ex., número de pessoas que habitam o lar, número de descendentes, estado civil)\n\n\n"
                + "Dados de início de sessão, dados técnicos\n\n"
                + "Dados de bem-estar\n"
                + "(altura, peso, medidas corporais)\n\n\n"
                + "Dados anonimizados\n"
                + "Estes dados são obrigatórios?\n\n"
                + "Pode utilizar o Site / Aplicação sem ter de se identificar ou de nos enviar quaisquer Dados. Contudo, alguns Serviços ou funções encontram-se disponíveis apenas para os utilizadores com uma conta. Adicionalmente, alguns destes Dados são obrigatórios para cumprir requisitos legais ou contratuais. O Example Group submeterá sempre a tratamento os Dados do Utilizador em conformidade com a legislação em vigor.\n\n\n"
                + "Licitude do tratamento\n\n\n\n"
                + "O utilizador presta livremente o seu consentimento ao tratamento dos seus Dados\n\n"
                + "O Example Group necessita de tratar os seus Dados para cumprir os seus compromissos contratuais\n\n"
                + "A lei exige que o Example Group recolha estes Dadoss\n\n"
                + "Tratamos os Dados do utilizador de acordo com os nossos interesses legítimos, a fim de melhorar continuamente os nossos Serviços\n"
                + "Os Dados obrigatórios encontram-se identificados como tal no momento em que são recolhidos; os restantes Dados são opcionais.\n\n\n"
                + "Caso o utilizador não preencha os Dados obrigatórios, não poderá:\n\n"
                + "aceder a parte ou à totalidade dos Serviços do Site / Aplicação;\n"
                + "receber os produtos ou serviços oferecidos.\n"
                + "Adicionalmente, quando o utilizador inicia a sessão no Site / Aplicação através de uma solução de um terceiro, e em especial, uma rede social, este autoriza o Example Group, de acordo com os T&C de Utilização, a recolher e submeter a tratamento os Dados que autorizou partilhar publicamente, através dos parâmetros desta solução de terceiros. Como tal, o Example Group utiliza estes Dados para completar a informação que recolhe diretamente junto do utilizador.\n\n\n"
                + "Por que motivo recolhemos os Dados do utilizador?\n\n\n"
                + "Dados recolhidos\n"
                + "Finalidades\n"
                + "Licitude do tratamento\n"
                + " \n"
                + "Para criar a conta de utilizador e permitir o início de sessão, caso o utilizador já tenha uma conta noutro Site / Aplicação da marca, ou de outra marca do Example Group.\n"
                + "Para mais informação, consulte a secção sobre a conta única.\n\n"
                + "    \n"
                + "Para utilizar informação sobre os hábitos, costumes e comportamento do utilizador, a fim de lhe enviar informação e ofertas personalizadas, relativas às suas preferências nesta matéria.\n\n\n"
                + "Para fornecer informação ou prestar um serviço apropriado à localização do utilizador.\n\n\n"
                + "Para responder às suas pesquisas e solicitações de informação sobre os produtos e serviços que vendemos, incluindo por meio do uso de nossa ferramenta de chat on-line.\n\n\n"
                + "Para gerir todas as encomendas submetidas através dos nossos Sites / Aplicações e em especial para enviar e seguir os produtos encomendados, imprimir faturas e processar eventuais reclamações.\n\n\n"
                + "Para oferecer conteúdos e ofertas personalizadas que possam ser do interesse do utilizador, com base nos Cookies instalados. O utilizador pode gerir a instalação de cada um destes Cookies em qualquer momento, clicando no link de cada página do Site ou no menu da Aplicação.\n\n\n"
                + "Para permitir que o utilizador participe voluntariamente em questionários, inquéritos ou testes relativos aos nossos produtos e serviços.\n\n\n"
                + "Para permitir que o utilizador participe voluntariamente em jogos ou passatempos, ou receba reembolsos e ofertas de patrocínios no Site / Aplicação.\n\n\n"
                + "Para compreender as utilizações dadas aos nossos Sites / Aplicações, e melhorar o seu funcionamento utilizando cookies e outras tecnologias semelhantes. Para mais informação, consulte a secção sobre Cookies.\n\n\n"
                + "Para realizar pesquisas de mercado e analisar tendências, a fim de melhorar os nossos produtos e serviços. Os dados que recolhemos não se encontram num formato que nos permita identificar pessoalmente o utilizador. Esta informação será tratada num formato agregado, o que significa que o Example Group não consegue identificar pessoalmente os utilizadores, e pode ser combinada com outros dados agregados associados a outros utilizadores, e com dados recolhidos por outras entidades do nosso Grupo.\n\n\n"
                + "Para gerir a subscrição do utilizador de uma lista de distribuição (newsletter).\n\n\n"
                + "Para permitir que o utilizador partilhe informação dos nossos Sites / Aplicações por correio eletrónico ou em redes sociais. Para obter mais informação acerca das funções de partilha em redes sociais, consulte a secção sobre Cookies.\n\n\n"
                + "Para permitir que o utilizador deixe um Comentário e/ou Avaliação nos nossos Sites / Aplicações.\n\n"
                + "O que é a conta única?\n\n"
                + "Oferecemos uma experiência de utilizador única e simplificada.\n\n\n"
                + "Como tal, quando o utilizador cria uma conta de utilizador no Site ou Aplicação pertencente a uma das marcas do Example Group, pode usar a mesma conta para se ligar a outro Site ou a outra Aplicação da mesma marca ou de outra marca do Example Group.\n\n\n"
                + "Da mesma forma, quando o utilizador cria uma conta num Site ou Aplicação do Example Group pela primeira vez, podemos recolher Dados que este nos enviou antes de ter criado a conta, para que possamos concluir o processo. Por exemplo, o utilizador pode ter fornecido Dados ao ligar para o nosso Serviço de Consumidor, ou ter enviado Dados ao participar numa campanha de vendas, ou ao subscrever uma newsletter de uma das marcas do Example Group.\n\n\n"
                + "Desta forma, o utilizador pode registar-se mais facilmente, uma vez que não precisa de reintroduzir a informação que já nos forneceu.\n\n\n"
                + "Esta conta única pode ser usada para gerir os seus Dados, comunicando-nos as suas escolhas e preferências de marketing etc., a partir de um ponto único, na sua página de cliente, para todas as marcas em que seja reconhecido como utilizador.\n\n\n"
                + "Quem podem aceder aos meus dados?\n\n"
                + "O Example Group partilha os Dados do utilizador quando é estritamente necessário, e apenas junto das seguintes entidades terceiras:\n\n"
                + "as nossas sociedades parceiras, caso o utilizador tenha concordado com esta partilha;\n"
                + "nossos fornecedores, para realizar os objetivos descritos acima ou para completar uma tarefa em nosso nome (incluindo suporte de vendas, propaganda, pesquisa de mercado ou atendimento ao cliente, gerenciamento de conta, fornecimento de produtos ou serviços agora ou no futuro, sorteios de prêmios, concursos ou promoções);\n"
                + "aos nossos prestadores de serviço, por gerenciar os Comentários.Nossos prestadores de serviço terão acesso aos Dados que você fornece ao enviar um Comentário.\n"
                + "ao comprador da nossa empresa, no caso de uma aquisição da maioria do capital social da mesma;\n"
                + "a um terceiro, sempre que previsto ou autorizado por lei, ou por uma disposição legislativa válida, uma ordem judicial ou um regulamento, ou se tal divulgação for necessária como parte de uma investigação ou procedimento, no território nacional ou noutro país.\n"
                + "Finalmente, de acordo com as disposições legais (e em especial o n.º 1 do Artigo 6 do Regulamento Europeu de Proteção de Dados e o considerando 48 do mesmo Regulamento), podemos partilhar os Dados do utilizador com as empresas do Example Group para efeitos administrativos internos.\n\n\n"
                + "Caso ocorra uma transferência nos termos descritos acima, para um país fora da União Europeia, implementaremos medidas para proteger os dados do utilizador, apropriados à legislação em vigor. De igual forma, se o utilizador estiver situado fora da UE, os seus Dados serão transferidos para a UE, onde serão submetidos a tratamento em conformidade com as disposições legais do Regulamentos Europeu de Proteção de Dados.\n\n\n"
                + "Durante quanto tempo serão conservados os meus Dados?\n\n"
                + "Conservamos os Dados do utilizador durante a vigência da relação comercial, e pelo tempo que for necessário para cumprir as finalidades definidas nos presentes T&C de Utilização. Para lá deste período, conservamos os Dados do utilizador apenas para cumprir as nossas obrigações legais e regulamentares, ou para conseguir comprovar a existência de um direito ou de um contrato.\n\n\n"
                + "Os meus direitos sobre os meus Dados\n\n"
                + "Quais são os meus direitos?\n\n"
                + "De acordo com as disposições legais aplicáveis, garantimos ao utilizador os seguintes direitos:\n\n\n"
                + "Direito de acesso\n\n"
                + "O utilizador pode solicitar o acesso a parte ou à totalidade dos seus Dados.\n\n\n"
                + "Direito de retificação\n\n"
                + "O utilizador pode solicitar-nos a retificação de parte ou da totalidade dos seus Dados que estejam incorretos ou desatualizados.\n\n\n"
                + "Direito de apagamento\n\n"
                + "O utilizador pode solicitar-nos o apagamento de parte ou da totalidade dos seus Dados, especialmente se os Dados já não forem necessários para cumprir as finalidades para as quais foram recolhidos, ou se o utilizador retirar o seu consentimento ao tratamento dos Dados.\n\n\n"
                + "Direito de oposição\n\n"
                + "O utilizador pode em qualquer momento opor-se ao tratamento dos seus Dados para os efeitos legítimos prosseguidos pelo Example Group. Contudo, chamamos a atenção do utilizador para o facto de, independentemente do pedido apresentado por este, podermos ter de continuar a tratar os seus dados caso existam motivos legítimos ou imperiosos que justifiquem o tratamento, ou para determinar, exercer ou defender direitos legais.\n\n\n"
                + "Direito de limitação\n\n"
                + "O utilizador pode solicitar que os seus Dados sejam sujeitos a um tratamento limitado (sendo apenas armazenados, sem tratamento) nos seguintes casos:\n"
                + "1) durante o período necessário para verificar a exatidão dos seus Dados após uma contestação da correção dos mesmos, apresentada pelo próprio utilizador,\n"
                + "2) se o utilizador considerar que o tratamento é ilegal e solicitar uma utilização limitada dos Dados, em vez do seu apagamento;\n"
                + "3) caso o Example Group já não precise de tratar os Dados do utilizador, mas este ainda precise dos mesmos para registar, exercer ou defender os seus direitos;\n"
                + "4) se o utilizador se opuser ao tratamento dos seus Dados e se este quiser limitar a utilização dos mesmos enquanto se determina se os motivos legítimos apresentados pelo Example Group justificam a continuação do tratamento dos Dados.\n\n\n"
                + "Direito de portabilidade\n\n"
                + "O utilizador pode solicitar que os seus Dados sejam exportados para um terceiro, sempre que tenha dado o seu consentimento à recolha dos seus Dados, ou sempre que estes tenham sido recolhidos no âmbito da execução de um contrato.\n\n\n"
                + "Direito de retirar o consentimento\n\n"
                + "No caso de um tratamento que exija o consentimento do utilizador (), este pode retirar o consentimento em qualquer momento.\n\n\n"
                + "Direito de controlar os Dados após a morte do utilizador\n\n"
                + "O utilizador tem o direito de nos enviar as suas instruções sobre o destino a dar aos seus Dados após a sua morte.\n\n\n"
                + "Como posso exercer os meus direitos?\n\n"
                + "O utilizador pode exercer os seus direitos clicando na hiperligação sobre gestão de dados na sua página de cliente, ou indo diretamente à página \"Contact Us / Contacte-nos\", ou contactando diretamente o nosso departamento de atenção ao cliente, através do número de telefone disponibilizado no Site / Aplicação.\n\n"
                + "O utilizador tem o direito de apresentar uma reclamação junto de uma autoridade de proteção de dados.\n\n\n"
                + "As suas preferências de marketing\n\n"
                + "De acordo com suas preferências, você poderá receber ofertas promocionais e comerciais, que provavelmente serão de seu interesse, com base em seu perfil, sobre produtos e serviços oferecidos nos Sites e Aplicativos de uma ou mais marcas do Example Group por correio, e-mail, SMS e notificações de push e de nossos parceiros, quando aplicável.\n\n"
                + "O utilizador pode optar por não receber estas mensagens de marketing em qualquer momento, através da hiperligação disponibilizada na mensagem que permite anular a subscrição, ou através da configuração do seu smartphone ou tablet, no caso das notificações não solicitadas, ou iniciando a sessão na sua página de cliente.\n\n\n"
                + "Segurança das informações pessoais\n"
                + "Valorizamos a segurança e confidencialidade dos Dados que coletamos e retemos sobre você.Tomamos todas as medidas razoáveis para proteger todas as informações retidas sobre você contra mau uso, interferência e perda, bem como acesso não autorizado, alteração ou divulgação.Seus dados bancários ou informações de cartão de crédito não são registradas em nosso banco de dados.Todos os dados bancários e informações de cartão de crédito são processadas por nosso prestador externo de serviços financeiros e todas as transmissões ou transferências desses dados financeiros devem ser feitos apenas com proteção SSL.\n\n"
                + "Cookies\n"
                + "Gestão de Cookies\n\n"
                + "Durante a utilização do Site / Aplicação, podem ser instalados Cookies no dispositivo do utilizador, especialmente no seu computador, tablet ou smartphone.\n\n"
                + "A utilização de Cookies pelo Example Group está sujeita ao consentimento expresso, prévio e específico do utilizador, prestado antes de estes serem instalados. O Example Group obtém o acordo do utilizador através de uma faixa que inclui informação clara e explícita sobre as finalidades para as quais os Cookies serão usados, e informação sobre como opor-se à utilização de Cookies.\n\n"
                + "Ao dar seu consentimento, você concorda com o uso de Cookies, de acordo com esta política.Se não concordar com o uso de Cookies, você poderá desativá-los seguindo as instruções abaixo, na página “Como posso desativar os Cookies opcionais”.\n\n\n"
                + "O que são Cookies?\n\n"
                + "Cookies são ficheiros de texto capazes de identificar o utilizador como cliente, e guardar as suas preferências pessoais (por exemplo, as suas escolhas de idioma) e informação técnica (incluindo dados de atividades de clicks).\n\n"
                + "Podemos igualmente usar web tags, também designadas \"pixel tags\" ou \"Clear GIF\" ou tecnologias semelhantes para verificar de que forma o utilizador usa o Site / Aplicação, e para saber quais as páginas do nosso Site / Aplicação que o utilizador visita.\n\n\n"
                + "Nós também incorporamos \"Kits de desenvolvimento de software\" (\"SDKs\") aos nossos Aplicativos para que realizem funções similares aos cookies e web beacons.Por exemplo, os SDKs coletam informações técnicas e de uso, como identificadores de dispositivo móvel e suas interações com nossos Aplicativos.\n\n\n"
                + "Para que servem os Cookies?\n\n"
                + "Podemos usar Cookies para nos ajudar a reconhecer seu navegador ou dispositivo, para armazenar suas preferências, fornecer determinados recursos e coletar informações sobre suas interações conosco, com nosso conteúdo e nossos comunicados.Por exemplo, quando nos comunicamos com você através de e-mail HTML, os web beacons nos informam sobre sua atividade, incluindo se você recebeu e abriu nosso e-mail, clicou no link ou interagiu de outra forma com nosso conteúdo, e essas informações podem ser combinadas com outras informações coletadas anteriormente.\n\n\n"
                + "Que Cookies utilizamos?\n\n"
                + "Usamos diferentes tipos de Cookies no Site / Aplicação:\n\n\n"
                + "Cookies não sujeitos ao seu consentimento\n\n"
                + "Os Cookies \"necessários\" permitem que você acesse as funções essenciais do site/aplicativo.Eles são úteis para fornecer, desenvolver, manter, proteger e aprimorar nossos sites/aplicativos (por ex., para lembrar do conteúdo de seu carrinho de compras). Os Cookies de \"personalização\" não são necessários, mas tornam o uso do site/aplicativo mais fácil e tornam sua experiência eficaz (por ex., manter o idioma selecionado). Você pode excluí-los por meio dos parâmetros de seu navegador, mas não conseguirá usar o site/aplicativo corretamente sem esses cookies.\n\n\n"
                + "Cookies que precisam do seu consentimento\n\n"
                + "\"Os cookies de personalização de\" conteúdo permitem que você personalize a exibição dos produtos e serviços de acordo com a navegação em seu site/aplicativo.\n\n\n"
                + "Os cookies de \"medição de público\" nos permitem analisar o tráfego, o desempenho de nosso conteúdo promocional, as tendências, os usos, para identificar mal funcionamento do site/aplicativo e para entender o uso feito de nossos sites/aplicativos.Isso nos ajuda a melhorar sua experiência, bem como o design e conteúdo do site/aplicativo, para satisfazer suas necessidades. Usamos o Google Analytics para esse fim.Você poderá encontrar informações sobre como o Google usa as informações que coletamos através de nosso site no link a seguir:https://policies.google.com/technologies/partner-sites?hl=en.\n\n\n"
                + "Os \"cookies de propaganda\" permitem que nós e nossas subsidiárias, nossos parceiros ou outros terceiros, como redes sociais (por ex., Facebook), ofereçamos, comercializemos e promovamos produtos e serviços. Eles são usados para enviar a você propagandas adequadas, relacionadas aos seus interesses, conforme mostrado em nosso site/aplicativo ou ao fazer buscas na internet, incluindo em redes sociais.Os cookies também podem facilitar, gerenciar e medir o desempenho das propagandas exibidas ou transmitidas por nós ou mediante nós.Eles também permitem limitar as propagandas ou selecionar o público, especialmente em redes sociais.Em alguns casos, os dados derivados dos cookies são então combinados com dados pessoais (incluindo seu endereço de e-mail) que você nos forneceu ao criar uma conta ou ao participar de uma operação comercial, caso tenha aceito receber ofertas e informações comerciais personalizadas.Os cookies de propaganda podem ser usados por nossos parceiros ou prestadores de serviço terceirizados. Se você recusar os cookies de propaganda, apenas propagandas não direcionadas continuarão a ser exibidas em nosso site/aplicativo ou na internet.\n\n\n"
                + "Os cookies de \"redes sociais\" são usados para permitir que você compartilhe sua opinião sobre nosso site/aplicativo em redes sociais, compartilhe o conteúdo (por ex., botões \"Compartilhar\" ou \"Curtir\" do aplicativo) ou para permitir que você crie uma conta a partir de uma \"Conexão social\". . No entanto, os editores de redes sociais armazenam os cookies em seu dispositivo para obter e receber informações sobre o seu uso desses serviços de compartilhamento.\n\n\n"
                + "Como posso desativar os Cookies opcionais?\n\n"
                + "A primeira vez que você acessa o site/aplicativo, um banner o informa sobre a presença desses cookies, solicitando que você confirme suas preferências.\n\n\n"
                + "O utilizador pode também gerir a instalação de cada um destes Cookies em qualquer momento, clicando no link de cada página do Site ou no menu da Aplicação.\n\n\n"
                + "Você pode recusar a instalação de cookies de terceiros opcionais através das configurações do seu navegador e é possível que seu navegador impeça a instalação de cookies de terceiros opcionais por padrão.No entanto, não garantirmos a eficácia dessas configurações.Para garantir seu controle total do gerenciamento de cookies implantados em nosso site/aplicativo, recomendamos usar o gerenciador de cookies.\n\n\n"
                + "Lei Aplicável - Jurisdição competente\n"
                + "1/ Caso o utilizador não viva nos Estados Unidos: Os presentes T&C de Utilização estão sujeitos à lei aplicável no seu local de residência. Todos os litígios serão submetidos à jurisdição dos tribunais competentes caso não seja possível chegar a uma resolução amigável.\n\n\n"
                + "2/ Se você mora nos Estados Unidos: as leis do Estado de Nova Jersey, sem relação aos princípios de conflito de leis, vão reger estes T&C de uso e qualquer disputa de qualquer tipo que possa surgir entre nós.\n\n\n"
                + "a) Arbitragem Vinculativa Obrigatória As partes dos presentes T&C de Utilização acordam que uma arbitragem final e vinculativa, a título individual, constituirá o único e exclusivo foro e reparação para todos e quaisquer litígios e reclamações que não possam ser resolvidos informalmente e que se relacionem sob qualquer forma com a aquisição pelo utilizador, o nosso serviço, o Site / a Aplicação ou os presentes T&C de Utilização, ou sejam emergentes dos mesmos. Não obstante o supra disposto, qualquer litígio ou reclamação relacionados com uma patente, direito de autor, marca comercial, segredo comercial, direitos de publicidade ou privacidade, não será resolvido com recurso a arbitragem, e em sua substituição, as partes acordam que tal litígio será resolvido exclusivamente perante os tribunais federais ou estaduais do Condado de Essex, Nova Jérsia, e as partes consentem com a jurisdição e o foro exclusivos desses tribunais. As partes pelo presente reconhecem e acordam que a Lei Federal sobre Arbitragem e o direito federal sobre arbitragem serão aplicáveis às arbitragens ao abrigo dos presentes T&C de Utilização (independentemente de qualquer disposição sobre escolha de leis).\n\n"
                + "Uma arbitragem ao abrigo dos presentes T&C de Utilização será conduzida pela American Arbitration Association (the \"AAA\"). No caso de reclamações de valor igual ou inferior a $75.000 (não incluindo honorários de advogados, custas, e alegados danos punitivos ou multas) serão aplicáveis as Regras de Arbitragem do Consumidor da AAA; no caso de reclamações de valor superior a $75.000, serão aplicáveis as Regras de Arbitragem Comercial. As regras da AAA estão disponíveis em https://www.adr.org.\n\n\n"
                + "Qualquer Aviso de Arbitragem será enviado à Example Group, para o seguinte endereço:\n\n"
                + "Example Law Firm PC\n"
                + "One Example Centre\n"
                + "100 Example Street, 20th Floor\n"
                + "Exampleville, PA 00000\n"
                + "Att: Jane Doe\n\n\n"
                + "b) Renúncia a Ação Coletiva. COM A MÁXIMA PLENITUDE, CONFORME PERMITIDO PELA LEI APLICÁVEL, A ARBITRAGEM SERÁ REALIZADA UNICAMENTE A TÍTULO INDIVIDUAL, SEM QUE POSSAM SER SUBMETIDAS A ARBITRAGEM LITÍGIOS COLETIVOS OU COM BASE EM RECLAMAÇÕES INTENTADAS NA QUALIDADE DE REPRESENTANTE DE TERCEIROS.\n"
                + "Os litígios não podem ser unidos nem consolidados, exceto se acordado por escrito por todas as partes. Nenhuma sentença ou decisão arbitral produzirá um efeito de exclusão relativamente a matérias ou reclamações em qualquer litígio perante qualquer pessoa que não seja parte identificada na arbitragem.\n"
                + "Caso esta renúncia a uma ação coletiva seja considerada inexequível, então qualquer eventual ação coletiva só poderá ser julgada num tribunal de uma jurisdição competente, sem júri, e não em sede de arbitragem.\n\n\n"
                + "c) Renúncia de Direitos, incluindo a um Tribunal de Júri. Ao concordarem com uma arbitragem, as partes compreendem e acordam que estão a renunciar aos seus direitos em manter outros meios de resolução ao seu dispor, tal como uma ação em tribunal ou um procedimento administrativo, para dirimir os seus litígios. As regras de arbitragem são diferentes. Não existe um júri nem um juiz, e a reapreciação da decisão de um árbitro é muito limitada. AMBAS AS PARTES ACORDAM ADICIONALMENTE QUE, QUER UMA AÇÃO SEJA RESOLVIDA ATRAVÉS DE UMA ARBITRAGEM OU DE UM TRIBUNAL, ESTAS RENUNCIAM A QUALQUER DIREITO DE QUE POSSAM DISPOR A UM TRIBUNAL DE JURI ENVOLVENDO QUAISQUER RECLAMAÇÕES OU LITÍGIOS.");

        // The widening to ViewDataBinding changes nothing at run time; getRoot is declared on that
        // type.
        ViewDataBinding rootBinding = binding;
        // Returns the outermost view of the inflated layout rather than the text view. The
        // fragment manager then attaches the whole layout, with the scrolling text view inside it,
        // to the container.
        return rootBinding.getRoot();
    }

    /**
     * This override only calls the inherited onDestroyView, so the inherited body runs for
     * this fragment.
     */
    @Override
    public void onDestroyView() {
        // Fragment checks that an override of this lifecycle method calls super and throws
        // SuperNotCalledException if it does not. The call therefore has to stay here even though
        // the method does nothing else.
        super.onDestroyView();
    }
}
